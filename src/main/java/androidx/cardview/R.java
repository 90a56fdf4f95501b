package androidx.cardview;

public final class R {

    private R() {
    }

    public static final class dimen {

        /**
         * Default CardView radius.
         */
        public static final int cardview_default_radius = 0x7f060052;

        /**
         * Default radius added to inset shadow in pre-Lollipop platforms.
         */
        public static final int cardview_compat_inset_shadow = 0x7f060050;

        /**
         * Default CardView elevation.
         */
        public static final int cardview_default_elevation = 0x7f060051;

        private dimen() {
        }
    }

    public static final class attr {

        public static final int cardUseCompatPadding = 0x7f03006a;

        public static final int contentPadding = 0x7f0300a6;

        public static final int contentPaddingRight = 0x7f0300a9;

        public static final int contentPaddingLeft = 0x7f0300a8;

        public static final int contentPaddingTop = 0x7f0300aa;

        public static final int cardBackgroundColor = 0x7f030065;

        public static final int contentPaddingBottom = 0x7f0300a7;

        public static final int cardCornerRadius = 0x7f030066;

        public static final int cardMaxElevation = 0x7f030068;

        public static final int cardPreventCornerOverlap = 0x7f030069;

        public static final int cardElevation = 0x7f030067;

        /**
         * CardView style. By default, uses CardView, CardView.Light or CardView.Dark
         * based on the current theme.
         */
        public static final int cardViewStyle = 0x7f03006b;

        private attr() {
        }
    }

    public static final class color {

        public static final int cardview_shadow_end_color = 0x7f05002e;

        public static final int cardview_light_background = 0x7f05002d;

        public static final int cardview_shadow_start_color = 0x7f05002f;

        public static final int cardview_dark_background = 0x7f05002c;

        private color() {
        }
    }

    public static final class styleable {

        public static final int CardView_contentPaddingLeft = 0x0000000a;

        public static final int CardView_contentPaddingRight = 0x0000000b;

        public static final int CardView_contentPaddingTop = 0x0000000c;

        public static final int CardView_contentPaddingBottom = 0x00000009;

        public static final int CardView_cardElevation = 0x00000004;

        public static final int CardView_cardCornerRadius = 0x00000003;

        public static final int CardView_android_minHeight = 0x00000001;

        public static final int CardView_cardMaxElevation = 0x00000005;

        /**
         * <p>This symbol is the offset where the {@link android.R.attr#minWidth}
         * attribute's value can be found in the {@link #CardView} array.
         *
         * @attr android.R.attr#minWidth
         */
        public static final int CardView_android_minWidth = 0x00000000;

        public static final int CardView_cardUseCompatPadding = 0x00000007;

        public static final int CardView_cardPreventCornerOverlap = 0x00000006;

        public static final int CardView_contentPadding = 0x00000008;

        /**
         * Attributes that can be used with a CardView.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #CardView_android_minHeight android:minHeight}</code></td><td></td></tr>
         * <tr><td><code>{@link #CardView_android_minWidth android:minWidth}</code></td><td></td></tr>
         * <tr><td><code>{@link #CardView_cardBackgroundColor com.obvetix.info:cardBackgroundColor}</code></td><td>Background color for CardView.</td></tr>
         * <tr><td><code>{@link #CardView_cardCornerRadius com.obvetix.info:cardCornerRadius}</code></td><td>Corner radius for CardView.</td></tr>
         * <tr><td><code>{@link #CardView_cardElevation com.obvetix.info:cardElevation}</code></td><td>Elevation for CardView.</td></tr>
         * <tr><td><code>{@link #CardView_cardMaxElevation com.obvetix.info:cardMaxElevation}</code></td><td>Max Elevation for CardView.</td></tr>
         * <tr><td><code>{@link #CardView_cardPreventCornerOverlap com.obvetix.info:cardPreventCornerOverlap}</code></td><td></td></tr>
         * <tr><td><code>{@link #CardView_cardUseCompatPadding com.obvetix.info:cardUseCompatPadding}</code></td><td></td></tr>
         * <tr><td><code>{@link #CardView_contentPadding com.obvetix.info:contentPadding}</code></td><td></td></tr>
         * <tr><td><code>{@link #CardView_contentPaddingBottom com.obvetix.info:contentPaddingBottom}</code></td><td></td></tr>
         * <tr><td><code>{@link #CardView_contentPaddingLeft com.obvetix.info:contentPaddingLeft}</code></td><td></td></tr>
         * <tr><td><code>{@link #CardView_contentPaddingRight com.obvetix.info:contentPaddingRight}</code></td><td></td></tr>
         * <tr><td><code>{@link #CardView_contentPaddingTop com.obvetix.info:contentPaddingTop}</code></td><td></td></tr>
         * </table>
         *
         * @see #CardView_android_minHeight
         * @see #CardView_android_minWidth
         * @see #CardView_cardBackgroundColor
         * @see #CardView_cardCornerRadius
         * @see #CardView_cardElevation
         * @see #CardView_cardMaxElevation
         * @see #CardView_cardPreventCornerOverlap
         * @see #CardView_cardUseCompatPadding
         * @see #CardView_contentPadding
         * @see #CardView_contentPaddingBottom
         * @see #CardView_contentPaddingLeft
         * @see #CardView_contentPaddingRight
         * @see #CardView_contentPaddingTop
         */
        public static final int[] CardView = {0x0101013f, 0x01010140, 0x7f030065,
                0x7f030066, 0x7f030067, 0x7f030068, 0x7f030069, 0x7f03006a, 0x7f0300a6,
                0x7f0300a7, 0x7f0300a8, 0x7f0300a9, 0x7f0300aa};

        public static final int CardView_cardBackgroundColor = 0x00000002;

        private styleable() {
        }
    }

    public static final class style {

        public static final int Base_CardView = 0x7f0e000f;

        /**
         * Default CardView style that uses dark background.
         */
        public static final int CardView_Dark = 0x7f0e00c8;

        /**
         * Default CardView style that uses light background.
         */
        public static final int CardView_Light = 0x7f0e00c9;

        public static final int CardView = 0x7f0e00c7;

        private style() {
        }
    }
}

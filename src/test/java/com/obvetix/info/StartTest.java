/*
 * Checks the main screen built by hoofd: a pager with three pages whose second title is Flitsers,
 * the first tab and an action bar, and then that moving the pager to page 2 brings up
 * FragmentTab3.
 */
package com.obvetix.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

public class StartTest extends AppTestBasis {

    @Test
    public void toontDrieTabs() {
        HoofdActivity activity = hoofd();
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Flitsers", pager.getAdapter().getPageTitle(1));
        assertNotNull(tab(activity, FragmentTab1.class));
        assertNotNull(activity.getActionBar());
        pager.setCurrentItem(2);
        idle();
        assertNotNull(tab(activity, FragmentTab3.class));
    }
}

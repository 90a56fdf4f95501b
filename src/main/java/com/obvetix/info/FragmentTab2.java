/*
 * Shows a list of live reports fetched as JSON from a web service and lets the user send a new
 * report through an on-screen form. The first two buttons call UpdateLocatie with mode 0 (a fixed
 * list of every road code) or mode 1 (the roads enabled in shared preferences). UpdateLocatie
 * starts readJSONAsyncUur, which downloads on a background thread, and its onPostExecute hands the
 * "flitsers" array to UpdateJSONUur, which binds it to a SpecialAdapter. The chosen mode is stored
 * under "flitsersklik" and restored in setUserVisibleHint. Location updates run only between
 * onResume and onPause and feed myLat and myLong into the report URL.
 */
package com.obvetix.info;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.ListFragment;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The suppression covers the whole class, which uses Display.getWidth, NetworkInfo,
 * setUserVisibleHint and AsyncTask.
 */
@SuppressWarnings("deprecation")
public class FragmentTab2 extends ListFragment {

    /**
     * Root of the inflated layout; every findViewById in this class goes through it, including
     * those in StringDoorgeven, so it is only usable after onCreateView.
     */
    private View myFragmentView;

    /**
     * Buttons 1 and 2 choose the list mode, button 3 opens the report form; the active one is
     * shown in bold.
     */
    Button mButton1;
    Button mButton2;
    Button mButton3;
    Button ButtonSend;
    Button ButtonCancel;
    /**
     * The code switches among these three panels: the report form, the progress bar and the list.
     */
    private RelativeLayout formulier;
    private LinearLayout progressiebalk;
    private LinearLayout listviewcontainer;
    private boolean blnNetworkAccess = false;
    private ConnectivityManager connMgr;
    private NetworkInfo network_info;
    /**
     * Replaced by a new instance each time UpdateJSONUur parses a response.
     */
    SpecialAdapter adapter;
    /**
     * Overwritten for every parsed row, so after a parse it holds the id of the last row read.
     */
    String idstring;
    /**
     * Stay null until startGPS or the listener succeeds; concatenating a null String gives the
     * text "null", which is what the report URL then carries.
     */
    String myLat = null;
    String myLong = null;
    LocationManager mlocManager;
    LocationListener mlocListener;

    //Ini instellingen opslaan/overnemen
    SharedPreferences prefs;
    /**
     * Created once in onCreateView and shared by the button listeners; commit writes
     * synchronously.
     */
    SharedPreferences.Editor editor;

    /**
     * Inflates the layout, looks up the views, and wires the listeners; prefs and editor must be
     * set here before setUserVisibleHint or a click can use them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        //Ini instellingen opslaan/overnemen
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        editor = prefs.edit();

        try {
            // Masking with SCREENLAYOUT_SIZE_MASK keeps only the size bits of screenLayout, which
            // are then compared with the XLARGE constant.
            int screenSize = getActivity().getApplicationContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
            boolean xlarge = screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE;
            String device = Build.DEVICE;


            // Every branch inflates the same layout with attachToRoot false, so the returned view
            // is attached by the fragment framework, not here.
            if (!xlarge && !device.equals("GT-P6800") && !device.equals("GT-P6810") && !device.equals("grouper")) { //XLARGE is device groter dan een tabletje
                Display display = ((WindowManager) getActivity().getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                // Width in pixels of the default display.
                int width = display.getWidth();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && width > 480) {
                    myFragmentView = inflater.inflate(R.layout.flitsersfragment, container, false);
                }else{
                    myFragmentView = inflater.inflate(R.layout.flitsersfragment, container, false);
                }
            } else {
                myFragmentView = inflater.inflate(R.layout.flitsersfragment, container, false);

            }
        } catch (final Exception e) {
        }

        // These lookups rely on myFragmentView having been set by the inflate above; the empty
        // catch does not stop execution.
        progressiebalk = (LinearLayout) myFragmentView.findViewById(R.id.progressiebalk);
        listviewcontainer = (LinearLayout) myFragmentView.findViewById(R.id.listviewcontainer);
        formulier = (RelativeLayout) myFragmentView.findViewById(R.id.formulier);
        // Hidden at start; only mButton3 (via FlitserMelden) makes it visible.
        formulier.setVisibility(View.GONE);
        mButton1 = (Button) myFragmentView.findViewById(R.id.button1);
        mButton2 = (Button) myFragmentView.findViewById(R.id.button2);
        mButton3 = (Button) myFragmentView.findViewById(R.id.button3);
        ButtonSend = (Button) myFragmentView.findViewById(R.id.ButtonSend);
        ButtonCancel = (Button) myFragmentView.findViewById(R.id.ButtonCancel);
        // Removes the button background drawable so only the text shows.
        mButton1.setBackgroundResource(android.R.color.transparent);
        mButton2.setBackgroundResource(android.R.color.transparent);
        mButton3.setBackgroundResource(android.R.color.transparent);


        // setTextSize(float) uses scaled-pixel units, so below API 11 the labels are 12sp.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) { //Ouder dan Honeycomb: kleinere tekst
            mButton1.setTextSize(12);
            mButton2.setTextSize(12);
            mButton3.setTextSize(12);
        }

        // Marks this button as active, reloads the list for every road (mode 0) and stores 0 so
        // the same mode is restored the next time the tab becomes visible.
        mButton1.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                mButton1.setTypeface(null, Typeface.BOLD);
                mButton2.setTypeface(null, Typeface.NORMAL);
                mButton3.setTypeface(null, Typeface.NORMAL);
                mButton1.setTextColor(Color.WHITE);
                mButton2.setTextColor(Color.WHITE);
                mButton3.setTextColor(Color.WHITE);
                UpdateLocatie(0);
                editor.putInt("flitsersklik", 0);
                editor.commit();
            }
        });

        // Same as button 1 but loads mode 1, the roads enabled in preferences, and stores 1.
        mButton2.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                mButton1.setTypeface(null, Typeface.NORMAL);
                mButton2.setTypeface(null, Typeface.BOLD);
                mButton3.setTypeface(null, Typeface.NORMAL);
                mButton1.setTextColor(Color.WHITE);
                mButton2.setTextColor(Color.WHITE);
                mButton3.setTextColor(Color.WHITE);
                UpdateLocatie(1);
                editor.putInt("flitsersklik", 1);
                editor.commit();
            }
        });

        // Opens the form without writing "flitsersklik", so the stored list mode is kept.
        mButton3.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                mButton1.setTypeface(null, Typeface.NORMAL);
                mButton2.setTypeface(null, Typeface.NORMAL);
                mButton3.setTypeface(null, Typeface.BOLD);
                mButton1.setTextColor(Color.WHITE);
                mButton2.setTextColor(Color.WHITE);
                mButton3.setTextColor(Color.WHITE);
                FlitserMelden();
            }
        });

        ButtonSend.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                StringDoorgeven();
            }
        });

        // Restores button 1's look and reloads mode 0 without storing it; the form disappears
        // because readJSONAsyncUur.onPreExecute hides it.
        ButtonCancel.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                mButton1.setTypeface(null, Typeface.BOLD);
                mButton2.setTypeface(null, Typeface.NORMAL);
                mButton3.setTypeface(null, Typeface.NORMAL);
                UpdateLocatie(0);
            }
        });

        return myFragmentView;
    }

    /**
     * Called when the tab's visibility changes; on becoming visible it reapplies the stored mode
     * and reloads the list.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // Defaults to 0 when the key has never been written, so a first visit shows all roads;
            // any value other than 0 or 1 matches neither branch and loads nothing.
            Integer iniflitsersklik = prefs.getInt("flitsersklik", 0);
            if (iniflitsersklik == 0) {
                mButton1.setTypeface(null, Typeface.BOLD);
                mButton2.setTypeface(null, Typeface.NORMAL);
                mButton1.setTextColor(Color.WHITE);
                mButton2.setTextColor(Color.WHITE);
                UpdateLocatie(0);
            }
            if (iniflitsersklik == 1) {
                mButton1.setTypeface(null, Typeface.NORMAL);
                mButton2.setTypeface(null, Typeface.BOLD);
                mButton1.setTextColor(Color.WHITE);
                mButton2.setTextColor(Color.WHITE);
                UpdateLocatie(1);

            }
        }


    }

    /**
     * Only switches panels; nothing is sent until ButtonSend runs StringDoorgeven.
     */
    public void FlitserMelden() {
        progressiebalk.setVisibility(View.GONE);
        listviewcontainer.setVisibility(View.GONE);
        formulier.setVisibility(View.VISIBLE);
    }

    /**
     * Mode 0 requests a fixed road list; any other value builds the list from preferences via
     * Wegselectie. Any exception while starting the task shows the t1 toast. AsyncTask.execute
     * must be called on the UI thread, which holds for every shown caller.
     */
    public void UpdateLocatie(int intlocatie) {
        try {
            if (intlocatie == 0) {
                // This list has the same codes in the same order as Wegselectie produces with
                // every preference enabled, so mode 0 equals mode 1 with all roads ticked.
                new readJSONAsyncUur().execute("http://flitsdata.example/json-live-flitsers.php?interface=json&pagina=-A1-A2-A4-A5-A6-A7-A8-A9-A10-A12-A13-A15-A16-A17-A18-A20-A22-A27-A28-A29-A30-A31-A32-A35-A37-A44-A50-A58-A59-A65-A67-A73-A74-A76-A77-A79-A200-A208-A256-A261-A270-A325-A326-A348-N");
            } else {
                String selectie = Wegselectie();
                Log.i("selectie", selectie);
                // Example: with only A2 and A4 enabled, pagina is "-A2-A4"; with none enabled it
                // is empty.
                String url = "http://flitsdata.example/json-live-flitsers.php?interface=json&pagina=" + selectie;
                new readJSONAsyncUur().execute(url);
            }
        } catch (final Exception e) {
            Toast toast = Toast.makeText(getActivity().getApplicationContext(), R.string.t1, Toast.LENGTH_LONG);
            toast.show();
        }

    }

    /**
     * Issues a GET and returns the body stream only for a 200 response. Any other code, or any
     * exception inside, is swallowed and null is returned, so callers get null rather than an
     * IOException.
     */
    private InputStream OpenHttpConnection(String urlString) throws IOException {
        InputStream in = null;
        int response = -1;
        try {
            URL url = new URL(urlString);
            HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
            httpConn.setRequestMethod("GET");
            httpConn.connect();
            response = httpConn.getResponseCode();
            if (response == HttpURLConnection.HTTP_OK) {
                in = httpConn.getInputStream();
            }
        } catch (Exception ex) {
        }
        return in;
    }

    /**
     * Downloads one URL on a background thread and parses the result on the UI thread; each
     * UpdateLocatie creates a new instance because an AsyncTask runs only once.
     */
    private class readJSONAsyncUur extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the download; leaves only the progress bar visible.
            formulier.setVisibility(View.GONE);
            progressiebalk.setVisibility(View.VISIBLE);
            listviewcontainer.setVisibility(View.GONE);
        }

        @Override
        protected String doInBackground(String... params) {
            InputStream is;
            // The connection is opened before the connectivity check below, so a request may
            // already have been made when the check fails.
            try {
                is = OpenHttpConnection(params[0]);
            } catch (IOException e1) {
                return "";
            }
            try {
                // Calls getActivity from the background thread; any failure here is swallowed and
                // the previous network_info value is used.
                connMgr = (ConnectivityManager) getActivity().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                network_info = connMgr.getActiveNetworkInfo();
            } catch (Exception e) {
            }

            // blnNetworkAccess is a field; every fetch sets it anew from the current check.
            blnNetworkAccess = network_info != null && network_info.isConnected();
            // With no connection the t3 toast is posted and "" is returned, which makes the JSON
            // parse in onPostExecute fail.
            if (blnNetworkAccess == false) {
                try {
                    // A toast needs the UI thread; this is the background one.
                    final Context context = getActivity().getApplicationContext();
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            Toast toast = Toast.makeText(context, R.string.t3, Toast.LENGTH_SHORT);
                            toast.show();
                        }
                    });
                } catch (final Exception e) {
                }
                return "";
            }

            // Reads in 1000-char chunks until read returns -1. Example: a 2500-char body is read
            // as 1000, 1000 and 500, then -1 ends the loop. If is is null, the reader constructor
            // throws and the outer catch returns the fallback text.
            int n;
            String theString = "";
            try {
                // No charset is given, so the platform default is used, which on Android is UTF-8.
                InputStreamReader in = new InputStreamReader(is);
                char[] buffer = new char[1000];
                String tempLine;

                try {
                    while ((n = in.read(buffer)) > 0) {
                        // Only the first n characters are valid, so the chunk is cut at n rather
                        // than using the whole buffer.
                        tempLine = String.copyValueOf(buffer, 0, n);
                        theString += tempLine;
                        buffer = new char[1000];
                    }
                    // Closing is also releases the stream the reader wraps.
                    is.close();
                } catch (IOException e) {
                    return "";
                }
                return theString;
            } catch (final Exception e) {
                // This text is not JSON, so onPostExecute logs a JSONException and the list keeps
                // its previous content.
                return "Geen tekst beschikbaar (Internetverbinding?)";
            }


        }

        /**
         * Shows the list panel before parsing. The response must be an object with a "flitsers"
         * array; on a parse failure the stack trace is printed and the adapter is left unchanged.
         */
        protected void onPostExecute(String result) {
            progressiebalk.setVisibility(View.GONE);
            listviewcontainer.setVisibility(View.VISIBLE);
            try {
                JSONObject jObject = new JSONObject(result);
                JSONArray jArray = jObject.getJSONArray("flitsers");
                UpdateJSONUur(jArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns each array element into a map of display strings and installs a new adapter. If the
     * display metrics can't be read, screenWidth stays 481, which selects the wide row layout.
     */
    public void UpdateJSONUur(JSONArray jArray) {
        int screenWidth = 481;

        try {
            screenWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
        } catch (final Exception e) {
        }

        // A null array leaves the list and the panels unchanged.
        if (jArray != null) {
            List<HashMap<String, Object>> aList = new ArrayList<HashMap<String, Object>>();
            try {
                // getString throws when a key is missing. The catch is outside the loop, so rows
                // built before the bad element are kept and the rest are dropped.
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jObject = jArray.getJSONObject(i);

                    String wegnummer = jObject.getString("weg");
                    String naar = jObject.getString("naar");
                    // The values are decorated for display. Example: "aanwezig" "3" becomes
                    // "gespot: 3x", and "naar" gets the "Richting " prefix.
                    naar = "Richting " + naar;
                    String plaats = jObject.getString("hmp");
                    String tijd = jObject.getString("aanmeldingstijd");
                    tijd = "update: " + tijd;
                    idstring = jObject.getString("id");
                    String aantal = jObject.getString("aanwezig");
                    aantal = "gespot: " + aantal + "x";
                    // Stored in each map but not listed in from, so it is not bound through the
                    // from/to pairs; the adapter still receives it.
                    String verdwenen = jObject.getString("verdwenen");


                    HashMap<String, Object> hm = new HashMap<String, Object>();
                    hm.put("weg", wegnummer);
                    hm.put("naar", naar);
                    hm.put("hmp", plaats);
                    hm.put("aanmeldingstijd", tijd);
                    hm.put("id", idstring);
                    hm.put("aanwezig", aantal);
                    hm.put("verdwenen", verdwenen);

                    aList.add(hm);
                }
            } catch (JSONException e) {
                Log.e("log_tag", "Error parsing data " + e.toString());
            }
            // from and to are paired by position ("weg" to R.id.weg through "id" to R.id.lijstid),
            // so both arrays must keep the same length and order.
            String[] from = {"weg", "naar", "aanmeldingstijd", "hmp","aanwezig", "id"};
            int[] to = {R.id.weg,R.id.listnaarplaats, R.id.aanmeldingstijd, R.id.hmptxt, R.id.aanwezig, R.id.lijstid};

            // 480 pixels or less picks the compact row layout.
            if (screenWidth<=480){
                adapter = new SpecialAdapter(getActivity(), aList, R.layout.rowflits_klein, from, to);
            }else{
                adapter = new SpecialAdapter(getActivity(), aList, R.layout.rowflits, from, to);
            }
            // Replaces any previous adapter, so the list shows only this response.
            setListAdapter(adapter);
            listviewcontainer.setVisibility(View.VISIBLE);
            progressiebalk.setVisibility(View.GONE);

        }
    }

    /**
     * Returns true only when mobile data is connected and Wi-Fi is not. Example: Wi-Fi on gives
     * false; Wi-Fi off with mobile on gives true; both off gives false. Any exception also yields
     * false.
     */
    public Boolean isNetAvailable(Context context) {
        try {
            final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
            final android.net.NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            final android.net.NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (wifi.isConnected() || !mobile.isConnected()) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads one boolean per road key, defaulting to false, and appends "-" plus the key for each
     * one set, in a fixed order. Example: A1 and N set gives "-A1-N"; none set gives "". It also
     * reassigns the shared prefs field.
     */
    private String Wegselectie(){
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        boolean wegA1 = prefs.getBoolean("A1", false);
        boolean wegA2 = prefs.getBoolean("A2", false);
        boolean wegA4 = prefs.getBoolean("A4", false);
        boolean wegA5 = prefs.getBoolean("A5", false);
        boolean wegA6 = prefs.getBoolean("A6", false);
        boolean wegA7 = prefs.getBoolean("A7", false);
        boolean wegA8 = prefs.getBoolean("A8", false);
        boolean wegA9 = prefs.getBoolean("A9", false);
        boolean wegA10 = prefs.getBoolean("A10", false);
        boolean wegA12 = prefs.getBoolean("A12", false);
        boolean wegA13 = prefs.getBoolean("A13", false);
        boolean wegA15 = prefs.getBoolean("A15", false);
        boolean wegA16 = prefs.getBoolean("A16", false);
        boolean wegA17 = prefs.getBoolean("A17", false);
        boolean wegA18 = prefs.getBoolean("A18", false);
        boolean wegA20 = prefs.getBoolean("A20", false);
        boolean wegA22 = prefs.getBoolean("A22", false);
        boolean wegA27 = prefs.getBoolean("A27", false);
        boolean wegA28 = prefs.getBoolean("A28", false);
        boolean wegA29 = prefs.getBoolean("A29", false);
        boolean wegA30 = prefs.getBoolean("A30", false);
        boolean wegA31 = prefs.getBoolean("A31", false);
        boolean wegA32 = prefs.getBoolean("A32", false);
        boolean wegA35 = prefs.getBoolean("A35", false);
        boolean wegA37 = prefs.getBoolean("A37", false);
        boolean wegA44 = prefs.getBoolean("A44", false);
        boolean wegA50 = prefs.getBoolean("A50", false);
        boolean wegA58 = prefs.getBoolean("A58", false);
        boolean wegA59 = prefs.getBoolean("A59", false);
        boolean wegA65 = prefs.getBoolean("A65", false);
        boolean wegA67 = prefs.getBoolean("A67", false);
        boolean wegA73 = prefs.getBoolean("A73", false);
        boolean wegA74 = prefs.getBoolean("A74", false);
        boolean wegA76 = prefs.getBoolean("A76", false);
        boolean wegA77 = prefs.getBoolean("A77", false);
        boolean wegA79 = prefs.getBoolean("A79", false);
        boolean wegA200 = prefs.getBoolean("A200", false);
        boolean wegA208 = prefs.getBoolean("A208", false);
        boolean wegA256 = prefs.getBoolean("A256", false);
        boolean wegA261 = prefs.getBoolean("A261", false);
        boolean wegA270 = prefs.getBoolean("A270", false);
        boolean wegA325 = prefs.getBoolean("A325", false);
        boolean wegA326 = prefs.getBoolean("A326", false);
        boolean wegA348 = prefs.getBoolean("A348", false);
        boolean wegN = prefs.getBoolean("N", false);

        StringBuilder sb = new StringBuilder();
        if (wegA1) {
            sb.append("-A1");
        }
        if (wegA2) {
            sb.append("-A2");
        }
        if (wegA4) {
            sb.append("-A4");
        }
        if (wegA5) {
            sb.append("-A5");
        }
        if (wegA6) {
            sb.append("-A6");
        }
        if (wegA7) {
            sb.append("-A7");
        }
        if (wegA8) {
            sb.append("-A8");
        }
        if (wegA9) {
            sb.append("-A9");
        }
        if (wegA10) {
            sb.append("-A10");
        }
        if (wegA12) {
            sb.append("-A12");
        }
        if (wegA13) {
            sb.append("-A13");
        }
        if (wegA15) {
            sb.append("-A15");
        }
        if (wegA16) {
            sb.append("-A16");
        }
        if (wegA17) {
            sb.append("-A17");
        }
        if (wegA18) {
            sb.append("-A18");
        }
        if (wegA20) {
            sb.append("-A20");
        }
        if (wegA22) {
            sb.append("-A22");
        }
        if (wegA27) {
            sb.append("-A27");
        }
        if (wegA28) {
            sb.append("-A28");
        }
        if (wegA29) {
            sb.append("-A29");
        }
        if (wegA30) {
            sb.append("-A30");
        }
        if (wegA31) {
            sb.append("-A31");
        }
        if (wegA32) {
            sb.append("-A32");
        }
        if (wegA35) {
            sb.append("-A35");
        }
        if (wegA37) {
            sb.append("-A37");
        }
        if (wegA44) {
            sb.append("-A44");
        }
        if (wegA50) {
            sb.append("-A50");
        }
        if (wegA58) {
            sb.append("-A58");
        }
        if (wegA59) {
            sb.append("-A59");
        }
        if (wegA65) {
            sb.append("-A65");
        }
        if (wegA67) {
            sb.append("-A67");
        }
        if (wegA73) {
            sb.append("-A73");
        }
        if (wegA74) {
            sb.append("-A74");
        }
        if (wegA76) {
            sb.append("-A76");
        }
        if (wegA77) {
            sb.append("-A77");
        }
        if (wegA79) {
            sb.append("-A79");
        }
        if (wegA200) {
            sb.append("-A200");
        }
        if (wegA208) {
            sb.append("-A208");
        }
        if (wegA256) {
            sb.append("-A256");
        }
        if (wegA261) {
            sb.append("-A261");
        }
        if (wegA270) {
            sb.append("-A270");
        }
        if (wegA325) {
            sb.append("-A325");
        }
        if (wegA326) {
            sb.append("-A326");
        }
        if (wegA348) {
            sb.append("-A348");
        }
        if (wegN) {
            sb.append("-N");
        }


        return sb.toString();

    }

    /**
     * Builds the report URL from the three form fields plus the current coordinates and sends it
     * in the background.
     */
    private void StringDoorgeven() {
        String wegnr = ((EditText) myFragmentView.findViewById(R.id.WegnummerDoorgeven)).getText().toString();
        String hmp = ((EditText) myFragmentView.findViewById(R.id.HmpDoorgeven)).getText().toString();
        String richting = ((EditText) myFragmentView.findViewById(R.id.RichtingDoorgeven)).getText().toString();
        // myLat and myLong are appended as they are: String.valueOf of a double, or null if no
        // location was obtained.
        String url = "http://flitsdata.example/flitsermelderpro.php?wegnr=" + Uri.encode(wegnr) + "&hmp=" + Uri.encode(hmp) + "&richting=" + Uri.encode(richting) + "&lat=" + myLat + "&long=" + myLong;
        // The three inputs are escaped (a space as %20), so a typed & or # stays in its own field.
        Log.i("Locatiestring0 = ", url);
        new FlitserMeldenAsync().execute(url);
    }

    /**
     * doInBackground returns null when postData fails. Only a report that went through is thanked
     * for and followed by the full list; a failed one keeps the form, so it can be sent again.
     */
    private class FlitserMeldenAsync extends AsyncTask<String, String, String> {
        /**
         * Returns the URL on success and null on failure, which onPostExecute uses to choose its
         * message.
         */
        @Override
        protected String doInBackground(String... params) {
            return postData(params[0]) ? params[0] : null;
        }

        /**
         * Sends a POST with no body; the parameters travel in the query string. getInputStream
         * performs the request and throws for a response code of 400 or above, so true means the
         * server answered below 400.
         */
        public boolean postData(String urlString) {
            Log.i("Locatiestring1 = ", urlString);
            URL url = null;
            try {
                url = new URL(urlString);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setRequestProperty("User-Agent", "Mozilla/5.0");
                conn.setRequestProperty("Accept-Language", "UTF-8");
                conn.setDoOutput(true);
                // The body is closed without being read; only whether the request succeeded
                // matters.
                conn.getInputStream().close();
                return true;
            } catch (Exception e) {
            }
            return false;
        }

        /**
         * Runs on the UI thread; result is the sent URL or null.
         */
        protected void onPostExecute(String result) {
            if (result == null) {
                Toast.makeText(getActivity().getApplicationContext(), "Uw flitsermelding kon niet worden doorgegeven.", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast toast = Toast.makeText(getActivity().getApplicationContext(), "Bedankt! Uw flitsermelding is doorgegeven.", Toast.LENGTH_SHORT);
            toast.show();
            listviewcontainer.setVisibility(View.VISIBLE);
            formulier.setVisibility(View.GONE);
            // After a successful report the list reloads in mode 0; this is not written to
            // "flitsersklik".
            UpdateLocatie(0);
        }

        /**
         * Empty, so the form stays visible while the report is being sent.
         */
        protected void onPreExecute() {

        }
    }

    /**
     * Registers for network-provider updates with a minimum time and distance of 0, then fills the
     * coordinates from the last known fix. A missing fix (null) or missing permission throws, and
     * the empty catch leaves myLat and myLong as they were.
     */
    public void startGPS() {
        try {
            mlocManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            mlocListener = new MyLocationListener();
            mlocManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, mlocListener);
            myLat = String.valueOf(mlocManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER).getLatitude());
            myLong = String.valueOf(mlocManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER).getLongitude());
        } catch (final Exception e) {
        }
    }

    /**
     * Unregisters the listener set by startGPS; if startGPS failed before assigning mlocManager,
     * the exception is printed.
     */
    public void endGPS() {
        try {
            mlocManager.removeUpdates(mlocListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stopping updates here and starting them in onResume keeps the listener registered only while
     * the fragment is resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.i("onPause", "onPause");
        endGPS();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("onResume", "onResume");
        startGPS();
    }


    /**
     * Ignores the Location it is given and rereads the network provider's last known fix, which it
     * converts to text for the report URL.
     */
    public class MyLocationListener implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            // Throws if the provider has no last known fix; there is no catch here.
            myLat = String.valueOf(mlocManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER).getLatitude());
            myLong = String.valueOf(mlocManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER).getLongitude());
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        private void setCurrentLocation(Location location) {
        }
    };

}

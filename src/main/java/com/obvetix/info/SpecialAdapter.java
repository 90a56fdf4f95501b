/*
 * Fills list rows for speed-camera reports and traffic jams, and sends the user's vote on a camera
 * to a server. getView lets SimpleAdapter put the item data into the row, binds the row's views
 * into this adapter's fields, reads their text back, styles the road label, shows or hides the
 * vote and map buttons, and attaches click handlers. A vote button calls WaarnemingDoorgeven,
 * which picks a position and builds the request URL; StringdoorGevenAsync sends it off the UI
 * thread and, on success, asks HoofdActivity to reload fragment 0.
 */
package com.obvetix.info;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

public class SpecialAdapter extends SimpleAdapter {
    /**
     * Used to build the location manager, start the map dialog and show toasts; onPostExecute also
     * casts it to HoofdActivity, so any other context fails there with ClassCastException.
     */
    Context mContext;

    public SpecialAdapter(Context context, List<HashMap<String, Object>> aItems,
                          int resource, String[] from, int[] to) {
        super(context, aItems, resource, from, to);
        this.mContext = context;
    }

    // Bound by SpecialAdapter$$ViewBinder
    Button verdwenen;
    Button aanwezig;
    TextView weg;
    TextView listnaarplaats;
    TextView aanmeldingstijd;
    TextView hmptxt;

    TextView lijstid;

    Button kaartknop;

    TextView lat;

    TextView lon;

    TextView richting;

    @Override
    public View getView(int pos, View v, ViewGroup parent) {
        // super.getView fills the row's views from the item map using the from/to arrays, so the
        // texts read below are already this row's values.
        v = super.getView(pos, v, parent);
        // Rebinds the shared fields to this row's views on every call; after getView returns they
        // point at the most recently returned row.
        ButterKnife.bind(this, v);

        // This cast requires the road label's parent to give it margin-capable layout params; the
        // same object is changed in both branches and set back afterwards.
        ViewGroup.MarginLayoutParams marges = (ViewGroup.MarginLayoutParams) weg.getLayoutParams();

        // These final copies are captured by the click listeners, so each listener keeps its own
        // row's values after the fields are rebound to another row.
        final String lats = lat.getText().toString();
        final String lons = lon.getText().toString();
        String wegstring = weg.getText().toString();
        String naarplaats = listnaarplaats.getText().toString();
        String richtingstring = richting.getText().toString();

        final String idstring = lijstid.getText().toString();

        // Provincial roads (N) get a yellow style, others the default one
        if (wegstring.contains("N")) {
            weg.setBackgroundResource(R.drawable.verloop_geel);
            weg.setTextColor(Color.BLACK);
            marges.setMargins(0, 0, 0, 0);
        } else {
            weg.setBackgroundResource(R.drawable.verloop);
            weg.setTextColor(Color.WHITE);
            // setMargins takes pixels: "N201" gets the yellow style with no margin, while "A4"
            // gets the default style with a 2-pixel margin on each side.
            marges.setMargins(2, 2, 2, 2);
        }

        weg.setLayoutParams(marges);

        verdwenen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Log.i("test", "Is weg");
                WaarnemingDoorgeven(0, idstring);
            }
        });
        aanwezig.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Log.i("test", "Staat er nog");
                WaarnemingDoorgeven(1, idstring);
            }
        });

        // An empty listnaarplaats matches neither branch, so the vote buttons keep whatever
        // visibility the recycled view had.
        if (naarplaats.contains("Geen flitsers")) {
            aanwezig.setVisibility(View.GONE);
            verdwenen.setVisibility(View.GONE);
            listnaarplaats.setText("Geen flitsers gemeld");
            hmptxt.setText("");
            aanmeldingstijd.setText("Ziet u er een? Geef deze door met de knop hieronder.");
        } else if (naarplaats.length() > 0) {
            // Only camera rows fill listnaarplaats. One may get the recycled view of a placeholder
            // row, so its vote buttons are shown again; a jam row's map button below likewise.
            aanwezig.setVisibility(View.VISIBLE);
            verdwenen.setVisibility(View.VISIBLE);
        }

        // Same pattern for the jam placeholder: "Geen files" hides the map button, any other
        // non-empty richting shows it, and empty text leaves it unchanged.
        if (richtingstring.contains("Geen files")) {
            kaartknop.setVisibility(Button.GONE);
        } else if (richtingstring.length() > 0) {
            kaartknop.setVisibility(Button.VISIBLE);
        }

        kaartknop.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Text of 3 characters or fewer counts as no position. Longer text that is not
                // numeric makes parseDouble throw NumberFormatException.
                // v is this row's own button; the kaartknop field may hold a later row's.
                if (lats.length() > 3) {
                    v.setVisibility(Button.VISIBLE);

                    // For example, lats "52.37" has length 5, passes the check and parses to
                    // 52.37.
                    double lattie = Double.parseDouble(lats);
                    double lonnie = Double.parseDouble(lons);
                    LatLng positie = new LatLng(lattie, lonnie);

                    // The LatLng goes into its own Bundle under "positie", and that bundle is put
                    // as an extra also named "positie", so DialogGMapje must read the bundle extra
                    // first.
                    Bundle aBundle = new Bundle();
                    aBundle.putParcelable("positie", positie);

                    Intent dialogGMapje = new Intent(mContext, DialogGMapje.class);
                    dialogGMapje.putExtra("positie", aBundle);
                    mContext.startActivity(dialogGMapje);
                } else {
                    v.setVisibility(Button.GONE);

                }
            }
        });

        return v;
    }

    /**
     * i selects the vote: 0 sends plusmin=min and any other value sends plusmin=plus; both
     * branches otherwise build the same URL.
     */
    private void WaarnemingDoorgeven(int i, String idstring) {
        // Fallback position used when no location is available
        double curLatitude = 52.10000;
        double curLongitude = 4.50000;
        AppLocationManager locationManager = null;
        // Any exception from creating or querying the location manager is swallowed and the
        // fallback position is sent. When no location is available, the settings alert is shown
        // and the fallback is still sent.
        try {
            locationManager = new AppLocationManager(mContext);

            if (locationManager.canGetLocation()) {
                curLatitude = locationManager.getLatitude();
                curLongitude = locationManager.getLongitude();
            } else {
                locationManager.showSettingsAlert();
            }

        } catch (Exception e) {
        }

        String latie = String.valueOf(curLatitude);
        String lonnie = String.valueOf(curLongitude);

        if (i == 0) {
            String url = "http://traffic-app.example/flitserwaarderen.php?idnummer=" + idstring + "&plusmin=min&lat=" + latie + "&long=" + lonnie;
            // A new task instance is created for each vote because an AsyncTask can be executed
            // only once.
            new StringdoorGevenAsync().execute(url);
            Log.i("de string is", url);
        } else {
            String url = "http://traffic-app.example/flitserwaarderen.php?idnummer=" + idstring + "&plusmin=plus&lat=" + latie + "&long=" + lonnie;
            new StringdoorGevenAsync().execute(url);
            Log.i("de string is", url);
        }

    }

    /**
     * Takes one URL and returns the response body, or null when any step of the request fails.
     */
    private class StringdoorGevenAsync extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... strings) {
            // Only the first argument is used; any further URLs are ignored.
            return postData(strings[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            // This runs on the UI thread once postData returns; null means the vote did not go
            // through, and only a vote that did is thanked for and reloaded.
            if (result == null) {
                Toast.makeText(mContext, "Uw waarneming kon niet worden doorgegeven.", Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(mContext, "Bedankt! Uw waarneming is doorgegeven.", Toast.LENGTH_SHORT).show();
            ((HoofdActivity) mContext).FragmentHerladen(0);
        }

        public String postData(String url) {
            StringBuilder builder = new StringBuilder();
            try {
                // All vote data travels in the query string; the method is set to POST, but no
                // request body is written.
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestProperty("User-Agent", "");
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.connect();
                InputStream is = conn.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        is));
                String stringnaarlijst = null;
                // readLine strips line breaks and they are not added back, so a reply of "ok" and
                // "1" on two lines is returned as "ok1".
                while ((stringnaarlijst = reader.readLine()) != null) {
                    builder.append(stringnaarlijst);

                }
            } catch (Exception e) {
                // Any failure lands here, including an HTTP error status, which makes
                // getInputStream throw; null then makes onPostExecute show the failure toast.
                Log.i("HvP Locatiestring3 = ", String.valueOf(e));
                return null;
            }
            return builder.toString();
        }
    }


}

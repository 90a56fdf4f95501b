/*
 * Shows one of four weather maps in a WebView inside a fragment, with a row of four buttons that
 * pick the map and a fifth button that opens another installed app. onCreateView inflates the
 * layout, looks up the views and the default preferences, and wires each map button to bold
 * itself, call DownloadFromWeb with its page, and store its index 0 to 3 under "Kaartenklik". Each
 * time the tab becomes visible, setUserVisibleHint calls DeJuisteDownloaden, which reads that
 * stored index and repeats the same styling and download, so the last chosen map comes back.
 * DownloadFromWeb hides the WebView container behind a progress view until the page finishes
 * loading. If setUserVisibleHint runs before onCreateView, prefs is still null,
 * DeJuisteDownloaden's catch swallows the exception and nothing loads.
 */
package com.obvetix.info;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

//Fragment 3 - Knopbalk - Kaarten

public class FragmentTab3 extends Fragment {

    /**
     * Root view inflated in onCreateView; DownloadFromWeb looks the WebView up again through it on
     * every call.
     */
    private View view;
    private WebView site;
    /**
     * The four map buttons behave as tabs: the chosen one is bold and the others are normal,
     * styled both by the click listeners and by DeJuisteDownloaden.
     */
    Button mButton1, mButton2, mButton3, mButton4, meerdetailsbutton;
    private TableLayout buttonbar_login;
    /**
     * The key "Kaartenklik" in these default preferences holds the index 0 to 3 of the last chosen
     * map, written by the click listeners and read back by DeJuisteDownloaden.
     */
    SharedPreferences.Editor editor;
    SharedPreferences prefs;


    /**
     * These two are switched as a pair, one VISIBLE and the other GONE: the progress view shows
     * while a map loads, the WebView container once it has loaded.
     */
    private LinearLayout progressiebalk,webviewcontainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Every branch below inflates the same layout.
        boolean xlarge = false;
        try {

            //Todo: instellingen voor tablet / smartphone
            int screenSize = getActivity().getApplicationContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
            if (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                xlarge = true;
            } else {
                xlarge = false;
            }
            //Test op specifieke tablets
            if (Build.DEVICE.equals("GT-P6800") || Build.DEVICE.equals("GT-P6810") || Build.DEVICE.equals("grouper")) {
                view = inflater.inflate(R.layout.kaartenfragment3, container, false);
            } else {
                if(xlarge){
                    view = inflater.inflate(R.layout.kaartenfragment3, container, false);
                } else {
                    view = inflater.inflate(R.layout.kaartenfragment3, container, false);
                }
            }
        }catch(Exception e){}

        //spinner
        progressiebalk = (LinearLayout)view.findViewById(R.id.progressiebalk);
        webviewcontainer = (LinearLayout)view.findViewById(R.id.webviewcontainer);

        buttonbar_login = (TableLayout)view.findViewById(R.id.buttonbar_login);
        // These are the activity's default shared preferences, so any other code that uses the
        // default file sees the same "Kaartenklik" value.
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        editor = prefs.edit();

        prefs.getBoolean("gekocht", false);
        mButton1 = (Button) view.findViewById(R.id.button1);
        mButton2 = (Button) view.findViewById(R.id.button2);
        mButton3 = (Button) view.findViewById(R.id.button3);
        mButton4 = (Button) view.findViewById(R.id.button4);
        meerdetailsbutton = (Button) view.findViewById(R.id.meerdetailsbutton);

        //oud
        mButton1.setBackgroundResource(android.R.color.transparent);
        mButton2.setBackgroundResource(android.R.color.transparent);
        mButton3.setBackgroundResource(android.R.color.transparent);
        mButton4.setBackgroundResource(android.R.color.transparent);

        //oud
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB) {
        } else {
            mButton1.setTextSize(12);
            mButton2.setTextSize(12);
            mButton3.setTextSize(12);
            mButton4.setTextSize(12);
            mButton4.setText("Waarsch.");
        }


        // Each map listener does three steps in the same order: restyle the buttons, start the
        // load, and save its index. The saved index matches the branch in DeJuisteDownloaden, so
        // this map is the one restored later. commit writes synchronously.
        mButton1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //Bold en wit
                mButton1.setTypeface(null, Typeface.BOLD);
                mButton2.setTypeface(null, Typeface.NORMAL);
                mButton3.setTypeface(null, Typeface.NORMAL);
                mButton4.setTypeface(null, Typeface.NORMAL);
                mButton1.setTextColor(Color.WHITE);
                mButton2.setTextColor(Color.WHITE);
                mButton3.setTextColor(Color.WHITE);
                mButton4.setTextColor(Color.WHITE);
                DownloadFromWeb("http://weerkaarten.example/weer/weerimg.php?pagina=TemperatuurWeb");
                editor.putInt("Kaartenklik", 0);
                editor.commit();
            }
        });

        // Second map, saved as index 1.
        mButton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mButton1.setTypeface(null, Typeface.NORMAL);
                mButton2.setTypeface(null, Typeface.BOLD);
                mButton3.setTypeface(null, Typeface.NORMAL);
                mButton4.setTypeface(null, Typeface.NORMAL);
                //Wit
                mButton1.setTextColor(Color.WHITE);
                mButton2.setTextColor(Color.WHITE);
                mButton3.setTextColor(Color.WHITE);
                mButton4.setTextColor(Color.WHITE);
                DownloadFromWeb("http://weerkaarten.example/weer/weerimg.php?pagina=WindWeb");
                editor.putInt("Kaartenklik", 1);
                editor.commit();
            }
        });
        // Third map, saved as index 2.
        mButton3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //Bold en wit
                mButton1.setTypeface(null, Typeface.NORMAL);
                mButton2.setTypeface(null, Typeface.NORMAL);
                mButton3.setTypeface(null, Typeface.BOLD);
                mButton4.setTypeface(null, Typeface.NORMAL);
                //Wit
                mButton1.setTextColor(Color.WHITE);
                mButton2.setTextColor(Color.WHITE);
                mButton3.setTextColor(Color.WHITE);
                mButton4.setTextColor(Color.WHITE);
                DownloadFromWeb("http://weerkaarten.example/weer/weerimg.php?pagina=ZichtWeb");
                editor.putInt("Kaartenklik", 2);
                editor.commit();
            }
        });

        // Fourth map, saved as index 3; below Honeycomb this button carries the shortened label.
        mButton4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mButton1.setTypeface(null, Typeface.NORMAL);
                mButton2.setTypeface(null, Typeface.NORMAL);
                mButton3.setTypeface(null, Typeface.NORMAL);
                mButton4.setTypeface(null, Typeface.BOLD);
                mButton1.setTextColor(Color.WHITE);
                mButton2.setTextColor(Color.WHITE);
                mButton3.setTextColor(Color.WHITE);
                mButton4.setTextColor(Color.WHITE);
                DownloadFromWeb("http://weerkaarten.example/weer/weerimg.php?pagina=Hiresradar");
                editor.putInt("Kaartenklik", 3);
                editor.commit();
            }
        });

        //// MEER DETAILS BUTTON
        meerdetailsbutton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                meerWeer();
            }
        });

        // A white background is set before any map is chosen, so the area matches the white that
        // DownloadFromWeb and onPageFinished apply later.
        site = (WebView) view.findViewById(R.id.WebView);
        site.setBackgroundColor(Color.parseColor("#ffffff"));
        String html = "";
        String mimeType = "text/html";
        String encoding = "UTF-8";
        site.loadData(html, mimeType, encoding);


        return view;

    }


    @Override
    public void onStart() {
        super.onStart();

    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Make sure that we are currently visible
        if (isVisibleToUser) {
            // Runs each time the pager shows this tab, so returning to it reloads the saved map
            // from the network.
            DeJuisteDownloaden();
        }
    }

    public void DeJuisteDownloaden(){

        try {
            // The default 0 selects the first map when nothing has been saved yet. A stored value
            // outside 0 to 3 matches no branch, so the buttons and the WebView keep their current
            // state.
            Integer Kaartenklik = prefs.getInt("Kaartenklik", 0);
            if(Kaartenklik==0){
                mButton1.setTypeface(null, Typeface.BOLD);
                mButton2.setTypeface(null, Typeface.NORMAL);
                mButton3.setTypeface(null, Typeface.NORMAL);
                mButton4.setTypeface(null, Typeface.NORMAL);
                mButton1.setTextColor(Color.WHITE);
                mButton2.setTextColor(Color.WHITE);
                mButton3.setTextColor(Color.WHITE);
                mButton4.setTextColor(Color.WHITE);
                DownloadFromWeb("http://weerkaarten.example/weer/weerimg.php?pagina=TemperatuurWeb");
            }
            if(Kaartenklik==1){
                mButton1.setTypeface(null, Typeface.NORMAL);
                mButton2.setTypeface(null, Typeface.BOLD);
                mButton3.setTypeface(null, Typeface.NORMAL);
                mButton4.setTypeface(null, Typeface.NORMAL);
                mButton1.setTextColor(Color.WHITE);
                mButton2.setTextColor(Color.WHITE);
                mButton3.setTextColor(Color.WHITE);
                mButton4.setTextColor(Color.WHITE);
                DownloadFromWeb("http://weerkaarten.example/weer/weerimg.php?pagina=WindWeb");
            }
            if(Kaartenklik==2){
                mButton1.setTypeface(null, Typeface.NORMAL);
                mButton2.setTypeface(null, Typeface.NORMAL);
                mButton3.setTypeface(null, Typeface.BOLD);
                mButton4.setTypeface(null, Typeface.NORMAL);
                mButton1.setTextColor(Color.WHITE);
                mButton2.setTextColor(Color.WHITE);
                mButton3.setTextColor(Color.WHITE);
                mButton4.setTextColor(Color.WHITE);
                DownloadFromWeb("http://weerkaarten.example/weer/weerimg.php?pagina=ZichtWeb");
            }
            if(Kaartenklik==3){
                mButton1.setTypeface(null, Typeface.NORMAL);
                mButton2.setTypeface(null, Typeface.NORMAL);
                mButton3.setTypeface(null, Typeface.NORMAL);
                mButton4.setTypeface(null, Typeface.BOLD);
                mButton1.setTextColor(Color.WHITE);
                mButton2.setTextColor(Color.WHITE);
                mButton3.setTextColor(Color.WHITE);
                mButton4.setTextColor(Color.WHITE);
                DownloadFromWeb("http://weerkaarten.example/weer/weerimg.php?pagina=Hiresradar");
            }
        }catch(Exception e){
        }

    }

    /**
     * Reconfigures the WebView on every call and then starts the load. The container stays hidden
     * until onPageFinished reveals it after a short delay. On an error, onReceivedError replaces
     * the page with a short message and shows a toast.
     */
    public void DownloadFromWeb(String url){

        site = (WebView) view.findViewById(R.id.WebView);
        site.setWebViewClient(new WebViewClient());
        site.getSettings().setJavaScriptEnabled(true);

        site.setVerticalScrollBarEnabled(false);
        //niet te veel cachen

            site.clearCache(true);
            site.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);


        site.setHorizontalScrollBarEnabled(false);
        site.setBackgroundColor(Color.parseColor("#ffffff"));
        // Overview mode combined with a wide viewport zooms out so that the whole page width fits
        // the view.
        site.getSettings().setLoadWithOverviewMode(true);
        site.getSettings().setUseWideViewPort(true);
        site.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);

        // The container is hidden here and only shown again by the delayed runnable in
        // onPageFinished.
        webviewcontainer.setVisibility(View.GONE);
        progressiebalk.setVisibility(View.VISIBLE);

        //Laad de pagina
        site.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView viewx, String urlx) {

                    // Links followed inside the map page load in this same WebView; returning true
                    // tells the WebView the navigation has been handled here.
                    viewx.loadUrl(urlx);
                    return true;


            }

            @Override
            public void onPageFinished(WebView viewx, String urlx){
                //Laatste aanpassingen aan de layout doen
                viewx.loadUrl("javascript:(function() { " +
                        "document.getElementsByTagName('body')[0].style.backgroundColor = '#ffffff'; " +
                        "})()");
                        final Handler handler = new Handler();
                        // The Handler is created on the main thread, so the runnable runs there
                        // 200 ms later and swaps the progress view for the content.
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                webviewcontainer.setVisibility(View.VISIBLE);
                                progressiebalk.setVisibility(View.GONE);
                            }
                        }, 200);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                String mimeType = "text/html";
                String encoding = "UTF-8";
                String html = "<html><body><font color=#000000 size=2>&nbsp;&nbsp;&nbsp;Oeps...</font></body></html>";
                // The failed page is replaced by a short inline message, so the WebView does not
                // show the platform's own error page.
                view.loadData(html, mimeType, encoding);

                //Fout in de URL.
                try {
                    // getActivity() returns null once the fragment is detached, and the try keeps
                    // the exception from that case out of the WebView callback.
                    Toast.makeText(getActivity().getApplicationContext(), R.string.t2, Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                }

            }

        });

        site.loadUrl(url);

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reloads the map matching the stored index through setUserVisibleHint, so a state save
        // triggers a fresh download while the tab is shown, and marks no hidden tab as shown.
        setUserVisibleHint(getUserVisibleHint());
    }

    /**
     * If the other app is present, its launch intent is started. Otherwise the work is handed to
     * HoofdActivity.weerBeschikbaar, and the cast there requires the hosting activity to be a
     * HoofdActivity, or a ClassCastException follows.
     */
    public void meerWeer() {
        String pkgWeerapp="com.surfcheck.deweerapp";
        boolean appIsThere=checkHetWeerBeschikbaar();
        if (appIsThere==true) {
            startActivity(getActivity().getPackageManager().getLaunchIntentForPackage(pkgWeerapp));
        } else {
            HoofdActivity mainActivity = (HoofdActivity) getActivity();
            mainActivity.weerBeschikbaar();
        }
    }

    public boolean checkHetWeerBeschikbaar() {
        // getApplicationInfo throws NameNotFoundException when the package is not installed, which
        // is how the false result is reached. Flag 0 requests no extra information.
        PackageManager pm = getActivity().getPackageManager();
        boolean app_installed;
        try {
            pm.getApplicationInfo("com.surfcheck.deweerapp", 0);
            app_installed = true;
        }
        catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }


}

/*
 * Shows a list of live traffic items fetched as JSON, with an ad row above the list. onCreateView
 * inflates the layout and reads the preferences. Unless "gekocht" is set, it loads a publisher
 * banner and falls back to a com.facebook.ads banner if that fails. It wires three filter buttons
 * and restores the last choice saved under "filesklik". UpdateLocatie builds a request URL, either
 * for the full road list or for the roads chosen in preferences through Wegselectie, and starts
 * readJSONAsyncUur. That task downloads the text off the UI thread and passes the "files" array to
 * UpdateJSONUur, which turns it into list rows. The prefs and editor fields are set in
 * onCreateView, so they exist before any click handler or later lifecycle callback uses them.
 */
package com.obvetix.info;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.ListFragment;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentTab1 extends ListFragment{

	/**
	 * Loading indicator: made visible while a fetch runs and hidden, with the list shown again,
	 * once a result arrives.
	 */
	private LinearLayout progressiebalk;
	private LinearLayout listviewcontainer;
	SharedPreferences prefs;
	/**
	 * The connectivity fields and blnNetworkAccess are written from the background thread in
	 * doInBackground, not from the UI thread.
	 */
	private ConnectivityManager connMgr;
    private NetworkInfo network_info;
    private boolean blnNetworkAccess = false;
    /**
     * Holds the last adapter built. If building a new one throws, this keeps its old value and
     * that value is set on the list again.
     */
    SpecialAdapter adapter;
    private View myFragmentView;
	Button mButton1;
	Button mButton2;
	Button mButton3;
	/**
	 * Shared editor used by all three click handlers. Each handler commits at once, so the saved
	 * choice outlives the fragment.
	 */
	SharedPreferences.Editor editor;
	PublisherAdView adView;
	LinearLayout adContainer_fb;
	private AdView adview_fb;

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		editor=prefs.edit();
		try{
            // The mask keeps only the screen-size bits of screenLayout. Only the XLARGE bucket
            // counts as a tablet here, plus the three device names checked below.
            int screenSize=getActivity().getApplicationContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    	    boolean isTablet = (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE);
    	    String Device = Build.DEVICE;
            if (isTablet || Device.equals("GT-P6800") || Device.equals("GT-P6810") || Device.equals("grouper")){
            	myFragmentView = inflater.inflate(R.layout.livefragment, container, false);//tablet
            }else{
            	WindowManager wm = (WindowManager) getActivity().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();//smartphone
               	if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB || width <= 480){
                	myFragmentView = inflater.inflate(R.layout.livefragment, container, false);//smartphone with at most 480 px width
                }else{
                	myFragmentView = inflater.inflate(R.layout.livefragment, container, false);//smartphone with more than 480 px
                }
            }
        }catch(Exception e){}
		
		// These lookups depend on myFragmentView having been inflated by the block above.
		progressiebalk = (LinearLayout)myFragmentView.findViewById(R.id.progressiebalk);
		listviewcontainer = (LinearLayout)myFragmentView.findViewById(R.id.listviewcontainer);
		adView =(PublisherAdView) myFragmentView.findViewById(R.id.adView);
		adContainer_fb =(LinearLayout) myFragmentView.findViewById(R.id.adContainer_fb);
		
		mButton1=(Button)myFragmentView.findViewById(R.id.button1);
		mButton2=(Button)myFragmentView.findViewById(R.id.button2);
		mButton3=(Button)myFragmentView.findViewById(R.id.button3);
		mButton1.setBackgroundResource(android.R.color.transparent);
		mButton2.setBackgroundResource(android.R.color.transparent);
		mButton3.setBackgroundResource(android.R.color.transparent);
		
		// On platform versions below Honeycomb, the button labels are shrunk to size 12.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
			  mButton1.setTextSize(12);
			  mButton2.setTextSize(12);
			  mButton3.setTextSize(12);
        }
		// When "gekocht" is true the ad row is hidden and no ad request is made.
		if(prefs.getBoolean("gekocht", false)){
			RelativeLayout adblock=(RelativeLayout)myFragmentView.findViewById(R.id.adrow);
			adblock.setVisibility(View.GONE);
		}else{
			
			// The custom targeting pair is sent with every publisher ad request. The listener is
			// attached after loadAd, so it relies on the load result arriving later on the UI
			// thread.
			PublisherAdRequest.Builder adRequest = new PublisherAdRequest.Builder()
		    .addCustomTargeting("tnl_asset_id", "semilo_asset");
			adView.loadAd(adRequest.build());

			AdListener listener = new AdListener() {
				@Override
			    public void onAdFailedToLoad(int errorCode) {                 
					// On failure the publisher view is hidden and the fallback banner takes its
					// place, so at most one of the two is visible.
					adView.setVisibility(View.GONE);
					adContainer_fb.setVisibility(View.GONE);
					fb_ads_laden();
			    }
				@Override
			    public void onAdLoaded() {
			        adView.setVisibility(View.VISIBLE);
			        adContainer_fb.setVisibility(View.GONE);
			    }
			};
			adView.setAdListener(listener);			
		}
		
		// Button 1 shows every road: it bolds itself, fetches with mode 0 and saves 0 as the
		// choice to restore.
		mButton1.setOnClickListener(new View.OnClickListener(){
   		public void onClick(View v) {
   			mButton1.setTypeface(null, Typeface.BOLD);
   			mButton2.setTypeface(null, Typeface.NORMAL);
   			mButton3.setTypeface(null, Typeface.NORMAL);
   			mButton1.setTextColor(Color.WHITE);
			mButton2.setTextColor(Color.WHITE);
			mButton3.setTextColor(Color.WHITE);
   			UpdateLocatie(0);
   			editor.putInt("filesklik", 0);
   			editor.commit();
   		}
   		});
		
		// Button 3 fetches the roads chosen in preferences (mode 1) and saves 2, which
		// onCreateView maps back to button 3 being bold.
		mButton3.setOnClickListener(new View.OnClickListener(){
		   	public void onClick(View v) {
		   		mButton1.setTypeface(null, Typeface.NORMAL);
		   		mButton2.setTypeface(null, Typeface.NORMAL);
	   			mButton3.setTypeface(null, Typeface.BOLD);
	   			mButton1.setTextColor(Color.WHITE);
				mButton2.setTextColor(Color.WHITE);
				mButton3.setTextColor(Color.WHITE);
		   		UpdateLocatie(1);
		   		editor.putInt("filesklik", 2);
	   			editor.commit();	   			
		   	}
		 });
		
		// Button 2 does not fetch anything itself; it asks the hosting activity, which must be a
		// HoofdActivity or the cast throws, to open its road chooser.
		mButton2.setOnClickListener(new View.OnClickListener(){
		   	public void onClick(View v) {
		   		
		   		mButton1.setTypeface(null, Typeface.NORMAL);
			   	mButton2.setTypeface(null, Typeface.BOLD);
			   	mButton3.setTypeface(null, Typeface.NORMAL);
			   	mButton1.setTextColor(Color.WHITE);
				mButton2.setTextColor(Color.WHITE);
				mButton3.setTextColor(Color.WHITE);
				HoofdActivity hoofdactivity = (HoofdActivity) getActivity();
				hoofdactivity.WegenKiezer();	
				editor.putInt("filesklik", 2);
		   		editor.commit();
		  }
		 });
		
		
	    // Restores the saved choice: 0 selects all roads and 1 or 2 select the preference-based
	    // list, each with its own bold button. Any other value leaves every button in the layout's
	    // style and starts no fetch.
	    Integer filesklik=prefs.getInt("filesklik",0);

		 if(filesklik==0){

			 	mButton1.setTypeface(null, Typeface.BOLD);
				mButton2.setTypeface(null, Typeface.NORMAL);
				mButton3.setTypeface(null, Typeface.NORMAL);	
				mButton1.setTextColor(Color.WHITE);
				mButton2.setTextColor(Color.WHITE);
				mButton3.setTextColor(Color.WHITE);
				UpdateLocatie(0);
			}
		 	
			if(filesklik==2){
				
			 	mButton1.setTypeface(null, Typeface.NORMAL);
				mButton2.setTypeface(null, Typeface.NORMAL);
				mButton3.setTypeface(null, Typeface.BOLD);
				mButton1.setTextColor(Color.WHITE);
				mButton2.setTextColor(Color.WHITE);
				mButton3.setTextColor(Color.WHITE);
				UpdateLocatie(1);
			 }
			
			if(filesklik==1){
				
			 	mButton1.setTypeface(null, Typeface.NORMAL);
				 mButton2.setTypeface(null, Typeface.BOLD);
				 mButton3.setTypeface(null, Typeface.NORMAL);
				 mButton1.setTextColor(Color.WHITE);
				 mButton2.setTextColor(Color.WHITE);
				 mButton3.setTextColor(Color.WHITE);
				 UpdateLocatie(1);
			 }
		 
		return myFragmentView;
		
	}
	
	/**
	 * Only called from the publisher ad's failure callback.
	 */
	private void fb_ads_laden(){
        try  {
            // Each call replaces the banner view in adContainer_fb, so a repeated failure of the
            // publisher ad shows one banner. Any exception leaves the container as it was.
            adview_fb = new AdView(getContext(), "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
            adContainer_fb.setVisibility(View.VISIBLE);
            adContainer_fb.removeAllViews();
            adContainer_fb.addView(adview_fb);
            adview_fb.setAdListener(new com.facebook.ads.AdListener()    {
                @Override
                public void onError(Ad ad, AdError adError)    {           
                	      
                }
                @Override
                public void onAdLoaded(Ad ad) {
          
                }
                @Override
                public void onAdClicked(Ad ad) {
                
                }
                @Override
                public void onLoggingImpression(Ad ad) {
              
                }
            });
            adview_fb.loadAd();
        }catch (Exception e){}
}
	
	 /**
	  * Ad pause, resume and destroy calls run only when "gekocht" is false, the same condition
	  * under which onCreateView loaded the publisher ad.
	  */
	 @Override
	 public void onResume() {
		 super.onResume();
		 if(!prefs.getBoolean("gekocht", false)){ 
			 adView.resume();
		 }
	}
	 
	@Override
	public void onPause() { 
		if(!prefs.getBoolean("gekocht", false)){
			adView.pause();
		}
		super.onPause();  
	}
    
	@Override
	public void onDestroy() {
		try{
			if(!prefs.getBoolean("gekocht", false)){
				adView.destroy();
			}
		}catch (Exception e){}
		super.onDestroy();
	}
	@Override
	public void onStart() {
	    super.onStart();
	    
	}
	
	/**
	 * Mode 0 requests a fixed page covering the full road list; any other value builds the page
	 * argument from Wegselectie. For example, with only A1 and A12 enabled the URL ends in
	 * "pagina=-A1-A12". A failure to start the task shows the t1 toast instead.
	 */
	public void UpdateLocatie(int filesklik){
    	
    	try{
	    	if(filesklik==0){
	    		 new readJSONAsyncUur().execute("http://traffic.example/json-live-info.php?interface=json&pagina=-A1-A2-A4-A5-A6-A7-A8-A9-A10-A12-A13-A15-A16-A17-A18-A20-A22-A27-A28-A29-A30-A31-A32-A35-A37-A44-A50-A58-A59-A65-A67-A73-A74-A76-A77-A79-A200-A208-A256-A261-A270-A325-A326-A348-N");
	    	}else{
	    		//kiezer
	    		String selectie=Wegselectie();
	            Log.i("selectie",selectie);
	            String gotojsoninfo="http://traffic.example/json-live-info.php?interface=json&pagina="+selectie;
	            new readJSONAsyncUur().execute(gotojsoninfo);
	    	}
    	}catch(Exception e){
    		Toast.makeText(this.getActivity().getApplicationContext(), R.string.t1, Toast.LENGTH_LONG).show();
    	}  
    }
	
	/**
	 * Returns null rather than throwing when the URL is malformed, the connection fails or the
	 * status is not 200, so callers must be ready for a null stream.
	 */
	private InputStream OpenHttpConnection(String urlString) throws IOException{
        InputStream in = null;
        	try {
	        	URL url = new URL(urlString); 
	            URLConnection conn = url.openConnection(); 
	            ((HttpURLConnection) conn).setRequestMethod("GET");   
	            conn.connect();    
	        	if (((HttpURLConnection) conn).getResponseCode() == HttpURLConnection.HTTP_OK) {
	        		in = conn.getInputStream();       
	       		}                  
        	}catch (Exception ex) {
        	}
        return in;
    }

	private class readJSONAsyncUur extends AsyncTask<String, Void, String> {

		@Override
		protected void onPreExecute() {

			// Runs on the UI thread before the download: the list is hidden and the loading
			// indicator shown until onPostExecute reverses this.
			progressiebalk.setVisibility(View.VISIBLE);
			listviewcontainer.setVisibility(View.GONE);

		}

		@Override
		protected String doInBackground(String... params) {
			InputStream in;
			
			try {
				in = OpenHttpConnection(params[0]); 

			} catch (IOException e1) {
				return "";
			}

			try{
				//check network connectivity
				connMgr = (ConnectivityManager) getActivity().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
				network_info = connMgr.getActiveNetworkInfo();	
			}catch(Exception e){	
			}
	        
			// Seen as offline if there is no active network, or if looking it up threw and
			// network_info was never set.
			blnNetworkAccess = network_info != null && network_info.isConnected();
	        // blnNetworkAccess is set anew on every fetch, so a lost connection is seen as well.
	        if(!blnNetworkAccess){
	        	try{
	        		// A toast needs the UI thread; this is the background one.
	        		final Context context=getActivity().getApplicationContext();
	        		getActivity().runOnUiThread(new Runnable(){
	        			public void run(){
	        				Toast.makeText(context, R.string.t3,Toast.LENGTH_SHORT).show();
	        			}
	        		});
	        	}catch(Exception e){}
	        	return "";
	        }
	        
			try{
				// A null stream from OpenHttpConnection makes this constructor throw, so the outer
				// catch returns the fallback text below.
				InputStreamReader isr = new InputStreamReader(in);

				int charRead;
				String str = "";
				char[] inputBuffer = new char[1000];        
				//Fill the Buffer with data from the stream
				try {
					// Reads at most 1000 characters per call and stops when read returns -1 at end
					// of stream. A 2500-character body takes three reads of 1000, 1000 and 500.
					while((charRead=isr.read(inputBuffer))>0)  {                    
						//Convert the buffer data to a string and append to the temp string
						String readString =   String.copyValueOf(inputBuffer,0,charRead);                
						str = str+readString;
						inputBuffer = new char[1000];
					}
					in.close();                
				} catch (IOException e) {
					return "";
				}
				return str;  
			} catch (Exception e) {
	        	// This text is not JSON, so onPostExecute fails to parse it, just as it fails on
	        	// "". In both cases the old list stays while the loading indicator is hidden.
	        	return "Geen tekst beschikbaar (Internetverbinding?)";
	        }
		}
		
		@Override
		protected void onPostExecute(String result) {
		
			// The indicator is hidden before parsing, so a parse failure still ends the loading
			// state.
			progressiebalk.setVisibility(View.GONE);
			listviewcontainer.setVisibility(View.VISIBLE);

			try {
				// All your json data is inside the braces, so we need make the whole thing into an object
				JSONObject jObject = new JSONObject(result);

				// Get the array called "files" from the big object
				JSONArray files = jObject.getJSONArray("files");
				
				// Only called if the body parses as an object with a "files" array; a missing key
				// throws JSONException, and that is only logged.
				UpdateJSONUur(files);	
				

			}catch (JSONException e){
				e.printStackTrace();
			}
			

		}
		
	}
	
	public void UpdateJSONUur(JSONArray files){
		
    	// 481 is the fallback if the width lookup throws. It is just above the 480 limit, so that
    	// case picks the wider row layout.
    	int smallestWidth=481;
    	try{
    		smallestWidth = getActivity().getResources().getDisplayMetrics().widthPixels;// screen width in pixels
    	}catch(Exception e){}
		 
	  	// Rows are built into a new list each time, so a fetch replaces the previous items rather
	  	// than adding to them.
	  	if (files != null) { 
	  		final List<HashMap<String, Object>> afile = new ArrayList<HashMap<String, Object>>();
	  	    	try{
	  	        	String weg;
	  	         	String richt;
	  	         	String aantalkm;
	  	         	String oorzaak;
	  	         	String waarschuwing;
	  	         	String lat;
	  	         	String lon;
	  	         	 
		  	    	// Parsing stops at the first segment missing a required string key, and the
		  	    	// rows built before it are kept. With five segments where the third lacks
		  	    	// "km", the list shows two rows.
		  	    	for (int i = 0; i < files.length(); i++) {
			  	        JSONObject segment = files.getJSONObject(i);

		  	        	weg = segment.getString("weg");
		  	        	// The word "richting" becomes an arrow, so "richting Utrecht" becomes "→
		  	        	// Utrecht".
		  	        	richt = segment.getString("naarplaats").replace("richting","\u2192");
		  	        	aantalkm = segment.getString("km");
		  	        	oorzaak = segment.getString("waar");
		  	        	waarschuwing = segment.getString("wat");
		  	        	lat=segment.getString("lat");
		  	        	lon=segment.getString("lon");
		  	        	// A latitude shorter than three characters is taken as absent, and both
		  	        	// coordinates are set to "0.0" so the row still carries a pair.
		  	        	if(lat.length()<3){
		  	        		lat="0.0";
		  	        		lon="0.0";
		  	        	}
		  	        	
		  	        	HashMap<String, Object> map = new HashMap<String, Object>();
		  	        	map.put("weg",weg);
		  	            map.put("richting",richt);
		  	            map.put("km",aantalkm);
		  	            map.put("waar",oorzaak);
		  	            map.put("wat",waarschuwing);
		  	            map.put("lat",lat);
		  	            map.put("lon",lon);
		  	            afile.add(map);
		  	        	    
		  			}
	  		    }catch (JSONException e) {
	  		    	Log.e("log_tag", "Error parsing data "+e.toString());
	  		    }
	  		// Positions in from and to must match: each key fills the view id at the same index,
	  		// so "wat" goes to R.id.wat.
	  		String[] from={"weg","richting","wat","waar","km","lat","lon"};
	  	    int[] to = {R.id.weg,R.id.richting,R.id.wat,R.id.waar,R.id.km,R.id.lat,R.id.lon};
	  	    
	  	    try{
		  	    // Screens 480 pixels wide or less get the compact row layout.
		  	    if (smallestWidth<=480){
		  	    	adapter = new SpecialAdapter(getActivity(), afile,R.layout.list_item_details_klein, from,to);
		  	    }else{
		  	    	adapter = new SpecialAdapter(getActivity(), afile,R.layout.list_item_details, from,to);
		  	    }
	  	    }catch(Exception e){}
	  	    setListAdapter(adapter);
	  	    listviewcontainer.setVisibility(View.VISIBLE);
	  	    progressiebalk.setVisibility(View.GONE);
	  	
	  	}
	}
	
	/**
	 * Reassigns the shared prefs field with a fresh lookup before reading the road flags. Each
	 * flag defaults to false when unset.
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
		
		// Appends "-" plus the road name for each enabled flag in a fixed order, so the result
		// does not depend on the order in which roads were chosen. With A2 and N enabled it
		// returns "-A2-N".
		StringBuilder stringBuilder = new StringBuilder();

		if(wegA1){
			stringBuilder.append("-A1");
		}
		if(wegA2){
			stringBuilder.append("-A2");
		}
		if(wegA4){
			stringBuilder.append("-A4");
		}
		if(wegA5){
			stringBuilder.append("-A5");
		}
		if(wegA6){
			stringBuilder.append("-A6");
		}
		if(wegA7){
			stringBuilder.append("-A7");
		}
		if(wegA8){
			stringBuilder.append("-A8");
		}
		if(wegA9){
			stringBuilder.append("-A9");
		}
		if(wegA10){
			stringBuilder.append("-A10");
		}
		if(wegA12){
			stringBuilder.append("-A12");
		}
		if(wegA13){
			stringBuilder.append("-A13");
		}
		if(wegA15){
			stringBuilder.append("-A15");
		}
		if(wegA16){
			stringBuilder.append("-A16");
		}
		if(wegA17){
			stringBuilder.append("-A17");
		}
		if(wegA18){
			stringBuilder.append("-A18");
		}
		if(wegA20){
			stringBuilder.append("-A20");
		}
		if(wegA22){
			stringBuilder.append("-A22");
		}
		if(wegA27){
			stringBuilder.append("-A27");
		}
		if(wegA28){
			stringBuilder.append("-A28");
		}
		if(wegA29){
			stringBuilder.append("-A29");
		}
		if(wegA30){
			stringBuilder.append("-A30");
		}
		if(wegA31){
			stringBuilder.append("-A31");
		}
		if(wegA32){
			stringBuilder.append("-A32");
		}
		if(wegA35){
			stringBuilder.append("-A35");
		}
		if(wegA37){
			stringBuilder.append("-A37");
		}
		if(wegA44){
			stringBuilder.append("-A44");
		}
		if(wegA50){
			stringBuilder.append("-A50");
		}
		if(wegA58){
			stringBuilder.append("-A58");
		}
		if(wegA59){
			stringBuilder.append("-A59");
		}
		if(wegA65){
			stringBuilder.append("-A65");
		}
		if(wegA67){
			stringBuilder.append("-A67");
		}
		if(wegA73){
			stringBuilder.append("-A73");
		}
		if(wegA74){
			stringBuilder.append("-A74");
		}
		if(wegA76){
			stringBuilder.append("-A76");
		}
		if(wegA77){
			stringBuilder.append("-A77");
		}
		if(wegA79){
			stringBuilder.append("-A79");
		}
		if(wegA200){
			stringBuilder.append("-A200");
		}
		if(wegA208){
			stringBuilder.append("-A208");
		}
		if(wegA256){
			stringBuilder.append("-A256");
		}
		if(wegA261){
			stringBuilder.append("-A261");
		}
		if(wegA270){
			stringBuilder.append("-A270");
		}
		if(wegA325){
			stringBuilder.append("-A325");
		}
		if(wegA326){
			stringBuilder.append("-A326");
		}
		if(wegA348){
			stringBuilder.append("-A348");
		}
		if(wegN){
			stringBuilder.append("-N");
		}
		
		
		return stringBuilder.toString();
		}
}

/*
 * Shows a connection error message passed in the "er" extra and lets the user retry. The retry
 * button runs the same reachability check that RestoranActivity uses, against its static
 * serverAddress. Only when the server answers HTTP 200 does this screen close and restart
 * RestoranActivity. The options menu offers Exit and About, and Back has to be pressed twice to
 * close.
 */
package zenmero.re;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.net.HttpURLConnection;
import java.net.URL;

public class ErrorForm extends Activity implements View.OnClickListener {
	final Activity activity = this;
	TextView txt; 
	
	Button btn4;
	int backPressCount = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.errorconnect);
		
		
		txt = (TextView)findViewById(R.id.textView3);
		
		// RestoranActivity fills "er" with a message chosen from a WebView error code or from its
		// own failed reachability check.
		String ErrTxt = getIntent().getStringExtra("er");   
		txt.setText(ErrTxt);
		
		btn4 = (Button)findViewById(R.id.button4);
		btn4.setOnClickListener(this);
		
	}
	@Override
	public void onClick(View v) {
   	  switch(v.getId()) {
      
      case R.id.button4:
    	  
    	  // If the check fails nothing happens, so the user stays on this screen and can press the
    	  // button again.
    	  if (isConnected()){
    		  finish();
    		  	Intent intent3 = new Intent(this, RestoranActivity.class);
    		  	startActivity(intent3);
    	  }
    	  
        break;
      }
	}
	
  	@Override
	public boolean onCreateOptionsMenu(Menu menu){
	    menu.add(0,2,0,"Exit").setIcon(R.drawable.id_dd);
	    menu.add(0,3,0,"About").setIcon(R.drawable.btn_check_on_pressed);
	    return super.onCreateOptionsMenu(menu); 
	}

  	public static final int IDM_OPEN = 101;
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	switch (item.getItemId()) {
	case 2: finish();
	break; 
	// finish() does not end this method, so About starts as this screen closes.
	case 3: finish();
	Intent intent = new Intent(this, AboutForm.class);
	startActivity(intent);
	
	break; 
	}
	return super.onOptionsItemSelected(item);
	}

     /**
      * Returns true only when an active network exists and a request to the server root answers
      * 200. Any exception, a missing network, or another status gives false. The call blocks its
      * caller, here the click handler, until a reply arrives or the 2 s connect timeout expires.
      */
     public boolean isConnected(){
	        boolean connected = false;
	    	   try{
	    	       ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE); 
	                
	    	       NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    	       if (netInfo != null && netInfo.isConnected()) {
	   
	                        try {
	                                URL url = new URL("http://" + RestoranActivity.serverAddress); 
	                                HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
	                                // Asks the server not to keep the connection alive, so each
	                                // check opens a fresh connection.
	                                urlc.setRequestProperty("Connection", "close");
	                                urlc.setConnectTimeout(2000); 
	                                urlc.connect();
	                                // getResponseCode sends the request and waits for the status.
	                                // Only 200 counts, so a reply of 302 or 500 leaves connected
	                                // false.
	                                if (urlc.getResponseCode() == HttpURLConnection.HTTP_OK) {    
	                                	connected = true;
	                                } else
	                                { Log.d("NO INTERNET", "NO INTERNET");}
	                                urlc.disconnect();
	                        } catch (Exception e) {
	                                e.printStackTrace();
	                        }
	                	}
	           
	    	   }catch (Exception e) {
	    		   e.printStackTrace();
	       		}
	                return connected;
	        }

     @Override
     public void onBackPressed() {
       if (backPressCount == 1) 
           finish();
       else
     	  Toast.makeText(activity, "Press again to exit", Toast.LENGTH_SHORT).show();
      
        // Set after the toast, so the first press only warns and the second press finishes the
        // activity.
        backPressCount = 1;
     }

}

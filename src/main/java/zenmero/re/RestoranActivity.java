/*
 * Main screen: it reads the server address from file.txt, checks that the server answers, and then
 * shows the server's pages in a WebView, adding the device's IMEI and Android ID to the first URL.
 * Five image buttons load fixed pages on the same server and a sixth goes back. URLs containing
 * "exppay" are handed to an external viewer. Handled WebView errors close this screen and open
 * ErrorForm with a message. serverAddress is static, so the value read here is also what ErrorForm
 * checks, and the Settings item passes it to Aktiv2 for editing.
 */
package zenmero.re;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class RestoranActivity extends Activity implements View.OnClickListener  {
	
	public WebView web;
	int backPressCount = 0;
	final Activity activity = this;
	
    /**
     * Used until openFile reads file.txt, and restored when reading the file throws. Because it is
     * static, ErrorForm reads the same value.
     */
    static String serverAddress = "203.0.113.10:83"; 
    private static final String FILENAME = "file.txt";
    /**
     * Collects the file's lines joined with no separator between them. Each new activity starts
     * with an empty buffer.
     */
    StringBuffer buffer = new StringBuffer (); 
	    
	/** Called when the activity is first created. */


	public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	     
	// The value read here is sent as the id query parameter of the start page.
	String androidId = android.provider.Settings.System.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

	    TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
	         
	    // Sent as the imei parameter of the start URL. onClick reads it again for every button
	    // URL.
	    String device_id = tm.getDeviceId(); 

	    
 	 setContentView(R.layout.main);		
	 
	 ImageButton img1  = (ImageButton) findViewById(R.id.imageButton1);
	 ImageButton img2  = (ImageButton) findViewById(R.id.imageButton2);
 	 ImageButton img3  = (ImageButton) findViewById(R.id.imageButton3);
	 ImageButton img4  = (ImageButton) findViewById(R.id.imageButton4);
	 ImageButton img5  = (ImageButton) findViewById(R.id.imageButton5);
	 ImageButton img6  = (ImageButton) findViewById(R.id.imageButton6);
 
	 img1.setOnClickListener(this);
	 img2.setOnClickListener(this);
	 img3.setOnClickListener(this);
	 img4.setOnClickListener(this);
	 img5.setOnClickListener(this);
	 img6.setOnClickListener(this);
 
	 
	 // Runs before isConnected, so both the check and the start URL use the address from file.txt
	 // instead of the default.
	 openFile(FILENAME);
	 // When the check fails, the else branch closes this screen and opens ErrorForm, and no page
	 // is loaded.
	 if (isConnected()) {
	 web=(WebView)findViewById(R.id.webView1);
	 
	 web.getSettings().setJavaScriptEnabled(true);
	 web.getSettings().setSupportZoom(true);
	 // Clearing the cache on every start makes pages come from the server instead of from stored
	 // copies.
	 web.clearCache(true);
	 
	 web.setWebViewClient(new WebViewClient() {
	
			@Override
			public void onPageFinished(WebView view, String url) {
				String txt = web.getUrl();
	
				// payment pages are handed over to an external viewer
				if (txt.indexOf("exppay")>0) {
					web.goBack();
				
				    Intent i = new Intent(Intent.ACTION_VIEW);
				    i.setData(Uri.parse(txt));
				    startActivity(i);					
					
				}
			
			}
			// Five error codes are handled. Each one finishes this screen and opens ErrorForm with
			// its own text in "er". Any other code leaves the WebView as it is.
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				  switch (errorCode) {
			         case WebViewClient.ERROR_FILE:        
			        	 finish();
							Intent intent3 = new Intent(RestoranActivity.this, ErrorForm.class);	
							intent3.putExtra("er", "Error creating file!");						
							startActivity(intent3);
			                break;
			        
			            case WebViewClient.ERROR_BAD_URL: 
			            	 finish();
			                          Intent intent2 = new Intent(RestoranActivity.this, ErrorForm.class);
							intent2.putExtra("er", "Error!");						
				                      startActivity(intent2);
				               break;
				               
			            case WebViewClient.ERROR_TIMEOUT: 
			            	 finish();
				                                Intent intent4 = new Intent(RestoranActivity.this, ErrorForm.class);
								  intent4.putExtra("er", "The waiting time is over!");						
				                                startActivity(intent4);
						 break; 
						 
			            case  WebViewClient.ERROR_CONNECT: 
			            	 finish();
				                      Intent intent = new Intent(RestoranActivity.this, ErrorForm.class);
								intent.putExtra("er", "No connection to the internet! Check the connection status!");						
				                      startActivity(intent);
				                   
				                break;
			            case WebViewClient.ERROR_AUTHENTICATION: 
			            	 finish();
				                                Intent intent1 = new Intent(RestoranActivity.this, ErrorForm.class);
				    							intent1.putExtra("er", "Error connection to the database!");						
				                                startActivity(intent1);
				               break;
			           
	       default:
				                break;
				  }
				    }
					
	 });
	 
	 
	
		web.loadUrl("http://"+serverAddress+"/index.asp?version=2&device=android"+"&imei="+device_id+"&id="+androidId);
		
		
	 } else
	 {
  	 			// finish() comes before startActivity, so this screen leaves the back stack and
  	 			// Back in ErrorForm does not return to it.
  	 			finish();    	 
			Intent intent = new Intent(this, ErrorForm.class);
			intent.putExtra("er", "No connection to the internet! Check the connection status!");						
		        	startActivity(intent);

	}
}
	@Override
	public void onBackPressed() {
     // Back only steps back through the WebView history and never closes this screen. When there
     // is no history it does nothing, and Exit in the menu is the way out.
     web.goBack();
	}
   
   /**
    * Same check as ErrorForm.isConnected: true only with an active network and a 200 reply from
    * the server root, while any exception is printed and gives false. onCreate calls it, so the
    * screen waits until the server replies or the 2 s connect timeout expires.
    */
   public boolean isConnected() {
        boolean connected = false;
    	  try {
    	       ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE); 
                 
    	       NetworkInfo netInfo = cm.getActiveNetworkInfo();
    	       if (netInfo != null && netInfo.isConnected()) {
    	              try {
    	            	  URL url = new URL("http://" + serverAddress); 
    	            	  HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
    	            	 			        	  
    	            	  urlc.setRequestProperty("Connection", "close");
       	            	   
    	            	   urlc.setConnectTimeout(2000); 
    	            	   urlc.connect();
    	            	 
                if (urlc.getResponseCode() == HttpURLConnection.HTTP_OK) {          
                	connected = true;
                      
                } else
                { Log.d("NO INTERNET", "NO INTERNET");	}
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
 
	public void onClick(View v) {
		
		// The IMEI is read again on every click and appended to each page URL built below.
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
	         
	    String device_id = tm.getDeviceId(); 

		String per="";
				
	 // imageButton6 has no case here, so per stays empty for it. The if below handles that button
	 // by going back instead of loading a page.
	 switch(v.getId())
     {	
	 case R.id.imageButton1:
	 per="main.asp?page=get_b&version=2&device=android"+"&imei="+device_id;
	
    break;
    case R.id.imageButton2:
	per="main.asp?page=message&version=2&device=android"+"&imei="+device_id;
	 break;
    
    case R.id.imageButton3:
    per="main.asp?page=report&version=2&device=android"+"&imei="+device_id;
	 break;
    case R.id.imageButton4:
   
    	per="main.asp?page=setting&version=2&device=android"+"&imei="+device_id;
	 break;
    case R.id.imageButton5:
  
    
 	per="main.asp?page=set&version=2&device=android"+"&imei="+device_id;
	 break;
    }
	if (v.getId()==R.id.imageButton6)
     {
    web.goBack();   
     }
     else
     {
    	 
		 // Each click installs a new client in place of the one from onCreate, with the same
		 // payment and error handling. It stays in effect for all later page loads.
		 web.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageFinished(WebView view, String url) {
				String txt = web.getUrl();
				// payment pages are handed over to an external viewer
				if (txt.indexOf("exppay")>0) {
					web.goBack();
				    Intent i = new Intent(Intent.ACTION_VIEW);
				    i.setData(Uri.parse(txt));
				    startActivity(i);
				}
			}
 			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				  switch (errorCode) {
				            case WebViewClient.ERROR_FILE:        
				                                finish();
				              Intent intent3 = new Intent(RestoranActivity.this, ErrorForm.class);	
				 				intent3.putExtra("er", "Error creating file!");						
				                      startActivity(intent3);
				                break;
				        
				            case WebViewClient.ERROR_BAD_URL: 
				                                          finish();
				                          Intent intent2 = new Intent(RestoranActivity.this, ErrorForm.class);
				 				intent2.putExtra("er", "Error!");						
					                      startActivity(intent2);
					               break;
					               
				            case WebViewClient.ERROR_TIMEOUT: 
 	                 
				                                finish();
									  Intent intent4 = new Intent(RestoranActivity.this, ErrorForm.class);
									  intent4.putExtra("er", "The waiting time is over!");						
					                                startActivity(intent4);  
									                  break;
									 
				            case  WebViewClient.ERROR_CONNECT: 
				                                        finish();
				                      Intent intent = new Intent(RestoranActivity.this, ErrorForm.class);
				 				intent.putExtra("er", "No connection to the internet! Check the connection status!");						
					                      startActivity(intent);
					                   
					                break;
				            case WebViewClient.ERROR_AUTHENTICATION: 
				                                finish();
				                                Intent intent1 = new Intent(RestoranActivity.this, ErrorForm.class);
									intent1.putExtra("er", "Error connection to the database!");						
				                                startActivity(intent1);

				               break;
				         
		       default:
				                break;
				            
				
			 	}
			}
		 });
		
        web.loadUrl("http://"+serverAddress+"/"+per);   
     	 
    } 

	}
    
 
  	
	@Override
	public boolean onCreateOptionsMenu(Menu menu){
	    menu.add(0,1,0,"Settings").setIcon(R.drawable.setting);
	    menu.add(0,2,0,"Exit").setIcon(R.drawable.id_dd);
	    menu.add(0,3,0,"About").setIcon(R.drawable.btn_check_on_pressed);
	    return super.onCreateOptionsMenu(menu); 
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item1) {
	switch (item1.getItemId()) {
	case 1: 
		// Aktiv2 shows this address for editing. A saved change takes effect when Aktiv2 starts a
		// new RestoranActivity, whose onCreate reads the file.
		Intent intent = new Intent(this, Aktiv2.class);
		intent.putExtra("ip", serverAddress);			
	    startActivity(intent);
	break; 
	case 2: finish();
	break; 
	// As with Exit, finish() runs first, so this screen is gone from the back stack when About
	// opens.
	case 3: finish();
	Intent intent1 = new Intent(this, AboutForm.class);
	startActivity(intent1);
	
	break; 
	}
	return super.onOptionsItemSelected(item1);
	}

	private boolean openFile(String fileName) {
		try {
			InputStream inStream = openFileInput(FILENAME);
		    if ( inStream != null ) {
		        BufferedReader reader = new BufferedReader(new InputStreamReader(inStream));
		        String str;
		        while (( str = reader.readLine()) != null) {
		                   		buffer.append(str);
		  	
		        } 
		        	inStream.close();
		        	serverAddress = buffer.toString();
		        	serverAddress = serverAddress.trim();
		        	serverAddress = serverAddress.replace(" ","");
		        	
		       // A result under 6 characters, such as an empty file giving "", is still stored in
		       // serverAddress; only the return value reports it.
		       if (serverAddress.length() < 6) {
		    	   return false;
		       }
		       else {
		    	return true;   
		       }
		        		
		        	
		    }
		}
	    catch (Throwable t) {
	    	    // Any failure, including a missing file on the first run, resets the address to
	    	    // the built-in default.
	    	    serverAddress = "203.0.113.10:83";
	    	    
	    	return false;
	    }
			
	    return false;

	}
		

}

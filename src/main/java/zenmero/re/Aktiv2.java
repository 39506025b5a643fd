/*
 * Lets the user edit the server address and store it in the private file file.txt, which
 * RestoranActivity reads when it is created. The current address arrives in the "ip" extra and
 * fills the text field. The Save menu item, the first button, or the second button (only for one
 * exact text) writes the field's text to the file. Every button click then starts RestoranActivity
 * with that text in "ip".
 */
package zenmero.re;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.OutputStreamWriter;

public class Aktiv2 extends Activity implements View.OnClickListener {
	EditText mEdit;
	Button btn1,btn2;
	private static final String FILENAME = "file.txt";
	public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
	      setContentView(R.layout.ipmain);
	    
	      mEdit   = (EditText)findViewById(R.id.editText1);
	      btn1 = (Button)findViewById(R.id.button1);
	      btn2 = (Button)findViewById(R.id.button2);
	      btn1.setOnClickListener(this);
	      btn2.setOnClickListener(this);
	       // RestoranActivity's Settings item puts its current serverAddress into "ip".
	       String ip = getIntent().getStringExtra("ip");   
	       mEdit.setText(ip);
	      
	}
	@Override
	public void onClick(View v) {
		String t = mEdit.getText().toString();
	  switch (v.getId()) {
	  case R.id.button1:
	       saveFile(FILENAME);
	       break;
	       
	  case R.id.button2:
		  // The second button saves only when the text equals the default address. The break runs
		  // in both cases, so any other text is not written.
		  if (t.equals("203.0.113.10:83")==true)
		       saveFile(FILENAME);
		       break;
	       
	  }
		
		// Runs after every click, whether or not a save happened or succeeded, so the main screen
		// opens with the field's current text.
		gotoMain();	
		
	}

	
	public static final int IDM_OPEN = 101;
	public static final int IDM_SAVE = 102;
	public static final int IDM_EXIT = 103;
	public boolean onCreateOptionsMenu(Menu menu) {
	 menu.add(0, IDM_SAVE, 0, "Save").setIcon(R.drawable.rt); 
	 menu.add(0, IDM_EXIT, 0, "Exit").setIcon(R.drawable.id_dd); 
	 return super.onCreateOptionsMenu(menu); 
	}
	public boolean onOptionsItemSelected(MenuItem item) { 
			   switch (item.getItemId()) {  
		     case IDM_OPEN:
		     break;
		     case IDM_SAVE: 
		    	     saveFile(FILENAME);
		     break; 
		     case IDM_EXIT: finish();
		     break; 
		     // Ids not listed here return false and are left to the platform. IDM_OPEN is never
		     // added to the menu.
		     default: return false;
		     }
		     return true;
	}

	      private void gotoMain() {
	          Intent intent = new Intent(this, RestoranActivity.class);
	          intent.putExtra("ip", mEdit.getText().toString());
	          startActivity(intent);
	          }
	  
 	private void saveFile(String FileName) {
		   try {
		
		    // MODE_PRIVATE replaces any earlier content, so file.txt holds only the latest text,
		    // with no line break added.
		    OutputStreamWriter outStream =new OutputStreamWriter(openFileOutput(FILENAME, MODE_PRIVATE));
		    outStream.write(mEdit.getText().toString());
		    outStream.close();
		    // The activity closes only after a successful write. On any failure it stays open and
		    // the toast shows the exception text.
		    finish();
		    	} catch (Throwable t) {
		        Toast.makeText(getApplicationContext(), "Exception: " + t.toString(), Toast.LENGTH_LONG).show();
		    	}
		   }

 }

/*
 * Shows the about screen. Its one button closes the screen and starts RestoranActivity again, the
 * options menu offers only Exit, and Back has to be pressed twice before the screen closes.
 */
package zenmero.re;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class AboutForm extends Activity implements View.OnClickListener  {
	final Activity activity = this;
	/**
	 * Acts as a flag: it is 0 until the first Back press and 1 from then on, so the second press
	 * and every later one finishes the activity.
	 */
	int backPressCount = 0;
	Button btn3;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		
		btn3 = (Button)findViewById(R.id.button3);
		btn3.setOnClickListener(this);
		
	}
	
	@Override
	public void onClick(View v) {
   	  switch(v.getId()) {
      case R.id.button3:
        // finish() only marks this activity to close, and the rest of the case still runs, so the
        // main screen starts while this one goes away.
        finish();
        
         Intent intent = new Intent(this, RestoranActivity.class);
                startActivity(intent);                
        break;
      }
	}
	
    @Override
    public void onBackPressed() {
      if (backPressCount == 1) 
          finish();
      else
    	  Toast.makeText(activity, "Press again to exit", Toast.LENGTH_SHORT).show();
     
       backPressCount = 1;
    }
    @Override
	public boolean onCreateOptionsMenu(Menu menu){
	    // Item id 2 is the value onOptionsItemSelected matches to finish the activity.
	    menu.add(0,2,0,"Exit").setIcon(R.drawable.id_dd);
	    
	    return super.onCreateOptionsMenu(menu); 
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	switch (item.getItemId()) {
	    case 2: finish();
    	break; 
	}
	return super.onOptionsItemSelected(item);
	}
}

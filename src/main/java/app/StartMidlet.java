package app;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * MIDlet entry point. All setup happens in the constructor; startApp is left empty, so nothing is
 * redone when the application resumes.
 */
public class StartMidlet extends MIDlet {

   public Display display;
   public SplashCanvas splashScreen;
   
   private unnamed.Ui uiHelper;
   public RecordStorage recordStore;

   public static boolean hasRecord = false;
   public static String day;

   public static String month;

   public static String year;

   public void startApp() {
   }

public  StartMidlet()
   {
  System.gc();

	    recordStore = new RecordStorage();
	    // The records must be loaded before the check below, because recordCount and savedTimes
	    // are only filled in by loadRecords.
	    recordStore.loadRecords();
	    
	    System.out.println("--rec--/" + RecordStorage.recordCount);
	    if(RecordStorage.recordCount >0)
	    {
	    	String str = RecordStorage.savedTimes[0];
	    	 System.out.println("---str=====/" + str);
	    	 
	    	 System.out.println("---strlen=====/" + str.length());
	    	 // Only an 8-character first record is split into fields. For "12/05/24" that gives
	    	 // day "12", month "05" and year "24". Any other length leaves day, month and year
	    	 // null, and hasRecord unset.
	    	 if(str.length()==8)
	    	 {
	    		 year = str.substring(6, str.length());
	    		 month = str.substring(3, 5);
	    		 day = str.substring(0,2);
	    		 hasRecord = true;
	    	 }
	    	 System.out.println("-----------sssssssssssssssssss--------------/" + year);
	    	 System.out.println("-----------mmmmmmmmmmmmmmmmmmmmmmmm--------------/" + month);
	    	 System.out.println("-----------hhhhhhhhhhhhhhhhhhhhhhh--------------/" + day);
	    }
	    display = Display.getDisplay(this);

      /* Initialise objects */
      this.splashScreen = new SplashCanvas(this);

      /* Initialise helper Ui */
      uiHelper = new unnamed.Ui(this, this.splashScreen.game);
      // Configures the helper UI for a 360x640 screen. This happens after the helper is built from
      // splashScreen.game, so the splash canvas has to exist first.
      unnamed.Ui.configure(360, 640, 2, 300);

      // Either the helper shows the splash canvas or the Display shows it directly. It is never
      // both.
      if (unnamed.Ui.useCustomUi())
      unnamed.Ui.showCanvas(splashScreen);
      else
         showScreen(this.splashScreen);
   }

   
   public final void showMainScreen() {
      display.setCurrent(unnamed.Ui.getMainScreen());
   }

   public final void showScreen(Displayable current) {
   
	   display.setCurrent(current);
	   
   }

   public void pauseApp() {
   }

   public void destroyApp(boolean unconditional) {
	   try{
	   
	   System.gc();
	   // Any exception from notifyDestroyed is swallowed, so shutdown never propagates an error.
	   notifyDestroyed();
		   }catch(Exception ex)
		   {}
   }
   

}

/*
 * Application entry point that shows a splash screen, then builds a grid menu with one image
 * button per category screen. Each button is mapped to its screen in itemMap.
 * CategorySelectListener reads that map to open the screen and record it as currentScreen. The
 * back command releases that screen and shows the menu again. Menu and transition state are
 * static, so the listeners reach them through the static accessors. setTransition must not run
 * before buildMenu has created mainForm.
 */
package com.gs.pdd;

import java.util.Hashtable;

import javax.microedition.lcdui.Font;
import javax.microedition.midlet.MIDlet;

import unnamed.AppScreen;
import unnamed.Button;
import unnamed.CommandListener;
import unnamed.Callback;
import unnamed.Container;
import unnamed.Event;
import unnamed.FaScreen;
import unnamed.GridLayout;
import unnamed.Label;
import unnamed.Listener;
import unnamed.Margins;
import unnamed.Panel;
import unnamed.PanelScreen;
import unnamed.ProgressBar;
import unnamed.ResourceManager;
import unnamed.Scheduler;
import unnamed.SoundManager;
import unnamed.Strings;
import unnamed.Style;
import unnamed.Toolbar;
import unnamed.WrapLayout;
import unnamed.BorderLayout;
import unnamed.ReviewScreen;
import unnamed.SScreen;
import unnamed.WrappedTextArea;
import unnamed.ImageButton;

/**
 * Entry point for PDD application
 */
public class PDDMidlet extends MIDlet implements CommandListener {

    private Button          exitCmd;
    /**
     * Public so the category listeners can pass it to each screen's open; its command type 3 is
     * what onCommand treats as going back.
     */
    public Button       backCmd;
    private Button          aboutCmd;
    /**
     * Filled by buildMenu with one screen per menu button, in button order.
     */
    private AppScreen[]     categories;
    /**
     * Screen last opened from the menu; set by the category listeners and released when the back
     * command arrives.
     */
    private AppScreen currentScreen;
    /**
     * Shared with SelectionHandler, which runs it when a button is selected; null means no
     * transition runs.
     */
    private static Callback transition;
    /**
     * Maps each menu button to its category screen, so the listeners can find the screen from the
     * event source.
     */
    private Hashtable itemMap = new Hashtable();
    /**
     * Static so listeners reach it through getMainForm; each buildMenu call replaces it.
     */
    private static Toolbar  mainForm;
    private               int        columns;
    /**
     * Widest button content width, from which buildMenu derives the column count.
     */
    private               int        maxWidth;

    /**
     * Nothing is built unless the strings instance exists. When it does, the splash screen is
     * shown and the progress task started before the menu is built, and buildMenu ends by showing
     * the main form.
     */
    protected void startApp() {
        // set current MIDlet to SoundManager
        SoundManager.setMidlet( this );
        if( Strings.getInstance() != null ) {
            ProgressBar progressBar;
            Toolbar splashScreen;
            (splashScreen = new Toolbar()).setLayout(new BorderLayout());
            splashScreen.setScrollable(false);
            // Background colour 0 is black.
            splashScreen.getMargins().setBackgroundColor(0);
            Label icon = new Label(Strings.getInstance().getImage("i.png"));
            icon.setHorizontalAlignment(4);
            Margins m;

            (m = icon.getMargins()).setOpacity(0);
            m.setBorder(null);
            splashScreen.add("Center", icon);
            Panel panel = new Panel(new BorderLayout());
            (m = (progressBar = new ProgressBar(Strings.getInstance().getImage("p_u.gif"), Strings.getInstance().getImage("p_f.gif"))).getMargins()).setOpacity(0);
            m.setBorder(null);
            panel.add("Center", progressBar);
            splashScreen.add("South", panel);
            splashScreen.setTransition(Scheduler.create(500));
            splashScreen.show();
            new ProgressTask(this, progressBar).start();
            buildMenu();
        }
    }

    protected void pauseApp() {
        // nothing to do
    }

    protected void destroyApp(boolean unconditional) {
        // nothing to do
    }

    /**
     * Set the transition a menu button runs when it is selected; null runs none
     */
    public static void setTransition( Callback t ) {
        // mainForm is assigned only in buildMenu, so calling this earlier fails on the null form;
        // storing a transition also clears the form's busy flag.
        transition = t;
        mainForm.setBusy( false );
    }

    public static Callback getTransition() {
        return transition;
    }

    /**
     * Init menu items
     */
    public final void buildMenu() {
        // Load resources
        ResourceManager.getInstance().load( Strings.getInstance().getResource( Strings.getInstance().getResourceNames()[0] ) );

        // Init categories
        categories = new AppScreen[] {
            new ReviewScreen(), new SScreen(), new PanelScreen(), new Container(), new FaScreen()
        };
        // Init main form
        exitCmd = new Button( Strings.get("e.cmd"), 1 );
        // The command types given here, 1 for exit, 3 for back and 4 for about, are the cases
        // onCommand switches on.
        backCmd = new Button( Strings.get("b.cmd"), 3 );
        aboutCmd = new Button( Strings.get("a.cmd"), 4 );

        // PageListScreen calls buildMenu again when the screen size changes, so each run builds a
        // new main form and replaces the static one.
        mainForm = new PageListScreen( this, Strings.get( "a.name" ) );
        // Screen width, divided by the widest button below, sets the number of grid columns.
        int     screenWidth = SoundManager.getInstance().getScreenWidth();
        maxWidth = 0;
        mainForm.setTransition( Scheduler.create( 400 ) );

        // Load icons
        Listener[] selected = new Listener[categories.length];
        Listener[] unselected = new Listener[categories.length];
        CategorySelectListener handler = new CategorySelectListener(this);

        // Icon names come from the category id: SScreen's id s gives s_s.png for the selected icon
        // and s_u.png for the unselected one.
        for( int i = 0; i < categories.length; i++ ) {
            // load selected icon
            selected[i] = Strings.getInstance().getImage( categories[i].getId() + "_s.png" );

            // load unselected icon
            unselected[i] = Strings.getInstance().getImage( categories[i].getId() + "_u.png" );

            // init button
            ScaledButton btn = new ScaledButton(this,  categories[i].getTitle(), unselected[i] );

            btn.setSelectedIcon( selected[i] );
            Margins m;
            (m = btn.getMargins()).setBorder(null);
            m.setOpacity(0);
            // Both the normal and focused margins lose border and background, so a focused button
            // draws no frame of its own.
            btn.getFocused().setOpacity(0);
            btn.getFocused().setBorder(null);

            btn.setHorizontalAlignment( 4 );
            btn.setVerticalAlignment( 2 );

            // One style object is shared by the normal and focused margins.
            Style st = Style.create(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
            btn.getMargins().setFont( st );
            btn.getFocused().setFont( st );

            // append to main form
            mainForm.addChild( btn );
            // The command listener opens the category; the selection listener only runs the stored
            // transition.
            btn.setCommandListener( handler );
            btn.setSelectionListener(new SelectionHandler(this, btn));
            // CategorySelectListener reads this entry back from the event source.
            itemMap.put( btn, categories[i] );
            maxWidth = Math.max( btn.getContentWidth(), maxWidth );
        }
        // Example: a 240-pixel screen and a widest button of 70 pixels give 3 columns. A button
        // wider than the screen still gets 1 column.
        columns = Math.max( 1, screenWidth / maxWidth );
        // Rounded up: 5 categories in 3 columns give 2 rows.
        int rows = (categories.length + columns - 1) / columns;
        mainForm.setLayout( new GridLayout( rows, columns ) );
        // Only exit and about go on the main form; back is handed to the category screens instead.
        mainForm.addCommand(exitCmd);
        mainForm.addCommand(aboutCmd);

        // Set listener
        mainForm.setCommandListener(this);
        // Show
        mainForm.show();
    }

    /**
     * Handles user input
     */
    public final void onCommand(Event evt) {
        // Dispatches on the command type set in buildMenu; any other type does nothing.
        Button cmd = evt.getCommand();
        switch (cmd.getCommandType()) {
            case 1 :
                notifyDestroyed();
                return;
            case 3 :
                // Releasing first lets the category screen drop its content before the menu
                // returns; SScreen and FaScreen close their XML document here.
                if (currentScreen != null)
                    currentScreen.release();
                mainForm.refresh();
                mainForm.show();
                System.gc();
                System.gc();
                break;
			case 4 : {

                Toolbar aboutForm;
                (aboutForm = new Toolbar(Strings.get( "a.cmd" ))).getMargins().setBackgroundColor(0xEFEFEF);
                aboutForm.getMargins().setBackground(null);
                aboutForm.setScrollable(false);
             	aboutForm.setLayout(new WrapLayout(2));
                WrappedTextArea text;
                (text = new WrappedTextArea(Strings.get( "a.name" ) + Strings.get("a.text"), 5, 10)).setFocusable(false);
                text.setEditable(false);
                text.getMargins().setBorder(null);
                text.getMargins().setBackgroundColor(0xEFEFEF);

                text.getMargins().setColor(0);
				aboutForm.addChild(text); 

				ImageButton icon = new ImageButton(Strings.getInstance().getImage("l.gif"));

                icon.getMargins().setBackgroundColor(0xEFEFEF);
                icon.getMargins().setBorder(null);
                icon.setFocusable(false);
				icon.setHorizontalAlignment(3);
				aboutForm.addChild(icon);
              
                // Its back button is a BackListener, which shows the main form; currentScreen is
                // left unchanged.
                aboutForm.addCommand(new BackListener(this, Strings.get( "b.cmd" )));
                aboutForm.show();
			}	break;

        }
    }

    /**
     * These static accessors let the listeners in this package read and set the midlet's private
     * state.
     */
    static Hashtable getItemMap(PDDMidlet midlet){
        return midlet.itemMap;
    }

    static void setCurrentScreen(PDDMidlet midlet, AppScreen screen){
        midlet.currentScreen = screen;
    }

    static AppScreen getCurrentScreen(PDDMidlet midlet){
        return midlet.currentScreen;
    }

    static Callback getStaticTransition(){
        return transition;
    }

    static Toolbar getMainForm(){
        return mainForm;
    }
}

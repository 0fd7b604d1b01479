package unnamed;

import java.util.Vector;

public final class TaskView extends TaskScreen
{
  /**
   * The task picked by the last buildContent call; getTasks reads its categories, so it stays null
   * until the view has been built once.
   */
  private Question currentTask;
  private Toolbar toolbar;
  /**
   * Entries parsed from the item's url, each meant to be "sectionName.taskId"; buildContent picks
   * one at random on each build.
   */
  private final String[] cardSpecs;
  /**
   * Created on the first build and reused on later rebuilds, so records are loaded through the
   * same store each time.
   */
  private TaskStore store;
  
  /**
   * Lazily creates the toolbar, so every later call returns the same instance; the constructor
   * sets it to null so the first call builds it.
   */
  public final Toolbar buildView()
  {
  	if (toolbar == null)
  		toolbar = new Toolbar();
  	return toolbar;
  }
  
  public TaskView(AppScreen screen, XmlItem item)
  {
  	super(screen, null);
  	toolbar = null;
  	
  	// semicolon-separated list of "card.task" specs
  	cardSpecs = splitString(item.url, ';');
  }
  
  public final void buildContent()
  {
    buildView().setTransition(Scheduler.create(500, true));

    buildView().setLayout(new BorderLayout());
    buildView().setScrollable(false);

    buildView().getMargins().setBorder(null);
    buildView().getFocused().setBorder(null);

    CommandHandler c = new CommandHandler(this, Strings.get("b.cmd"));
    // nextTask rebuilds through this method, so the command is added only while the toolbar is
    // empty, which keeps repeated builds from stacking duplicates.
    if (toolbar.getItemCount() == 0)
    	toolbar.addCommand(c);
    
    // Clears the previous task's panels before the new ones are added.
    buildView().removeAll();
    
    Panel actions = new Panel(new WrapLayout(2));
    actions.setScrollableY(true);
    actions.setScrollableX(false);

    try
    {
    	// Gives an index from 0 to length minus one; with three specs it is 0, 1 or 2.
    	int offset = getRandom().nextInt(cardSpecs.length);
    	
    	// A spec such as "animals.7" splits into ["animals", "7"]: the section name first, then
    	// the task id.
    	String[] parts = splitString(cardSpecs[offset], '.');
    	if (store == null)
    		store = new TaskStore();

    	// find the section named by the card part of the spec
    	String sectionName = parts[0];
    	Vector sections = store.loadRecords();
    	int sectionCount = sections.size();
    	Section s = null;
    	for (int i = 0; i < sectionCount; i++)
    	{
    		Section candidate = (Section)sections.elementAt(i);
    		if (sectionName.equals(candidate.name))
    		{
    			s = candidate;
    			break;
    		}
    	}

    	// find the task within that section by its id
    	String taskId = parts[1];
    	int taskCount = s.getTasks().size();
    	Question task = null;
    	for (int i = 0; i < taskCount; i++)
    	{
    		Question candidate = (Question)s.getTasks().elementAt(i);
    		// The title goes through String.valueOf, so the id text is matched against the title's
    		// string form.
    		if (taskId.equals(String.valueOf(candidate.title)))
    		{
    			task = candidate;
    			break;
    		}
    	}
    	currentTask = task;
    	
      StringBuffer buffer = new StringBuffer(100);
      // Builds the header as card prefix, section name, task prefix and title, adding the hint in
      // parentheses when one exists.
      buffer.append(Strings.get("t.card")).append(parts[0]).append(" ");
      buffer.append(Strings.get("t.task")).append(" ").append(currentTask.title);
      if (currentTask.hint != null)
        buffer.append("   ($ ").append(currentTask.hint).append(')');
      
      Label label = new Label(buffer.toString());
      actions.addChild(label);

      Panel top = new Panel(new BorderLayout());
      WrappedTextArea helpPanel = new WrappedTextArea();
      helpPanel.getMargins().setSpacing(0);
      helpPanel.getFocused().setSpacing(0);
      helpPanel.setFocusable(false);
      helpPanel.getMargins().setFont(Styler.FONT);
      helpPanel.getMargins().setBackgroundColor(13487565);
      helpPanel.getFocused().setFont(Styler.FONT);
      helpPanel.getFocused().setBackgroundColor(13487565);
      
      Styler.applyText(helpPanel, currentTask.text, 3, true);
      top.add("Center", helpPanel);
      actions.addChild(top);
      
      Panel mainPanel = new Panel(new FlowLayout(4));
      Vector items = currentTask.getItems();
      int size = items.size();
      // Shows one image per item; an item with a caption is wrapped in a one-column panel with the
      // caption beneath its image.
      for (int i = 0; i < size; i++)
      {
        Item item = (Item)items.elementAt(i);
        Label di = screen.loadImage(item);

        // after the image
        if (item.caption != null)
        {
          Panel ip = new Panel(new WrapLayout(1));
          ip.addChild(di);

          label = new Label(item.caption);
          ip.addChild(label);
          mainPanel.addChild(ip);
        }
        else
        {
          mainPanel.addChild(di);        	
        }
      }
      actions.addChild(mainPanel);

      mainPanel = new Panel();
      mainPanel.setLayout(new WrapLayout(2));
      items = currentTask.getCategories();
      size = items.size();
      // For each category, adds a column of its item images followed by an answer label that shows
      // the hint, or the description when there is no hint.
      for (int i = 0; i < size; i++)
      {
        Category category = (Category)items.elementAt(i);
        Panel catPanel = new Panel(new WrapLayout(1));
        int num = category.getItems().size();
        for (int j = 0; j < num; j++)
        {
          Item item = (Item)category.getItems().elementAt(j);
          Label di = screen.loadImage(item);
          catPanel.addChild(di);
        }
        mainPanel.addChild(catPanel);

        AnswerLabel cl = new AnswerLabel(this, category.getTitle());
        cl.getMargins().setBackground(null);
        cl.getFocused().setBackground(null);
        cl.setFocusable(false);
        cl.getMargins().setFont(Styler.FONT);
        cl.getFocused().setFont(Styler.FONT);
        
        String text = null;
        if (category.getHint() != null)
          text = category.getHint();
        else
          text = category.getDescription();
        
        Styler.applyText(cl, text, 4, true);
        mainPanel.addChild(cl);
      }
      actions.addChild(mainPanel);
    }
    catch (Exception e) 
    {
    	e.printStackTrace();
    	// Any exception thrown while building the content is printed, then rethrown as a
    	// RuntimeException that carries only its message.
    	throw new RuntimeException(e.getMessage());
    }

    // The assembled panel fills the centre of the view before it is shown.
    buildView().add("Center", actions);

    buildView().show();
  }
  
  protected final Vector getTasks()
  {
    return currentTask.getCategories();
  }
  
  protected final void nextTask()
  {
    // Rebuilds the whole view with a new random pick, which may land on the same spec again.
    buildContent();
  }
  
  /**
   * Does nothing in this view.
   */
  protected final void recordAnswer()
  {
  }
  
  /**
   * Splits on every separator, keeping empty pieces: "a;;b" gives ["a", "", "b"], text without the
   * separator gives a one-element array, and a trailing separator leaves an empty last element.
   */
  private static String[] splitString(String str, char separator)
  {
  	Vector parts = new Vector();
  	int index = str.indexOf(separator);
  	while (index >= 0)
  	{
  		String seg = str.substring(0, index);
  		parts.addElement(seg);
  		str = str.substring(index + 1);		
  		index = str.indexOf(separator);
  	}
  	parts.addElement(str);
  	
  	String[] ret = new String[parts.size()];
  	if (parts.size() > 0)
  	{
  		for (int i = 0; i < parts.size(); i++)
  			ret[i] = (String)parts.elementAt(i);
  	}
  	return ret;
  }
  
}

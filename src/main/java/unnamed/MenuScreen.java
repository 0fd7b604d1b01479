/*
 * Builds and shows a new Toolbar screen from the data source's bundle each time any event arrives.
 * The screen has the bundle's icon in a Label to the north and, in the centre, a Panel with a
 * WrapLayout given 2 that holds the panel built from the list read from /res/f.xml, plus a text
 * area with the subtitle when there is one. Two menu commands are added, each given this object
 * and the bundle.
 */
package unnamed;

import java.util.Vector;

final class MenuScreen implements EventListener {
    private DataSource source;
    final Container owner;

    public MenuScreen(Container owner, DataSource source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public final void handleEvent(Event command) {
        // The command event itself is ignored; the screen is rebuilt from the current bundle.
        build((Bundle) this.source.getBundle());
    }

    final void build(Bundle bundle) {
        Toolbar tb = new Toolbar();
        tb.setTransition(Scheduler.create(
                500, false));
        tb.getMargins().setBackground(null);
        tb.setLayout(new LayoutManager());
        tb.add("North", new Label(bundle.icon));

        Vector itemlist = bundle.readList("/res/f.xml");
        ItemListBuilder builder = new ItemListBuilder(itemlist);
        Panel buttons = new Panel(new WrapLayout(2));
        buttons.addChild(builder.buildPanel(0));

        // A null or empty subtitle leaves the text area out.
        if (bundle.subtitle != null && !"".equals(bundle.subtitle)) {
            WrappedTextArea tip = new WrappedTextArea(2, 2);
            tip.disableAutoSize(false);
            tip.getMargins().setBackground(null);
            tip.getFocused().setBackground(null);
            tip.setTextValue(Strings.get("f.f") + " "
                    + bundle.subtitle);
            buttons.addChild(tip);
        }

        tb.add("Center", buttons);
        FirstMenuCommand back = new FirstMenuCommand(this, Strings.get("b.cmd"), bundle);
        SecondMenuCommand next = new SecondMenuCommand(this, Strings.get("f.nc"), bundle);
        tb.addCommand(back);
        tb.addCommand(next);

        tb.show();
    }
}

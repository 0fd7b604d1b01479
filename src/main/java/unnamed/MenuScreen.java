package unnamed;

import java.util.Vector;

/**
 * Rebuilds and shows a fresh toolbar screen every time a command event arrives.
 */
final class MenuScreen implements EventListener {
    private DataSource source;
    final Container owner;

    public MenuScreen(Container owner, DataSource source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public final void handleEvent(Command command) {
        // The command itself is ignored; the screen is always built from whatever bundle the
        // source holds at that moment.
        build((Bundle) this.source.getBundle());
    }

    final void build(Bundle bundle) {
        Toolbar tb = new Toolbar();
        tb.setScheduler(Scheduler.create(
                500, false));
        tb.getSkin().setPaint((Listener) null);
        tb.setLayout(new LayoutManager());
        tb.put("North", new IconPanel(bundle.icon));

        Vector itemlist = bundle.readList("/res/f.xml");
        ItemListBuilder builder = new ItemListBuilder(itemlist);
        Panel buttons = new Panel(new WrapLayout(2));
        buttons.add((Widget) builder.buildPanel(0));

        // The tip line is added only for a non-null, non-empty subtitle.
        if (bundle.subtitle != null && !"".equals(bundle.subtitle)) {
            TextPanel tip = new TextPanel(2, 2);
            tip.setWrap(false);
            tip.getSkin().setPaint((Paint) null);
            tip.getBorder().setPaint((Paint) null);
            tip.setText(Strings.get("f.f") + " "
                    + bundle.subtitle);
            buttons.add(tip);
        }

        tb.put("Center", buttons);
        FirstMenuCommand back = new FirstMenuCommand(this, Strings.get("b.cmd"), bundle);
        SecondMenuCommand next = new SecondMenuCommand(this, Strings.get("f.nc"), bundle);
        tb.addCommand(back);
        tb.addCommand(next);

        // Shown only after both commands are attached.
        tb.show();
    }
}

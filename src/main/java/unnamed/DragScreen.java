/*
 * Lets the user drag a draggable child of the content pane and drop it at the position of the
 * focused child. The first drag builds a tinted snapshot of the piece and hides the piece, and
 * DragPainter draws the snapshot at pieceX/pieceY until the drag ends. Later drags move the
 * snapshot by the pointer delta. A press during a drag records each affected child's position
 * before and after the piece moves, puts the piece back and queues an UpdateTask. The transition
 * saved when the drag began is put back by cancelDrag, which finishDrag also calls.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import com.gs.pdd.PDDMidlet;

import java.util.Vector;

public class DragScreen extends Toolbar {
    /**
     * Child being dragged, or null when no drag is in progress; onPointerPressed uses null to pass
     * the press on.
     */
    private Widget piece;
    private int dragStartX;
    private int dragStartY;
    /**
     * Screen position of the drag image, not of the piece itself.
     */
    private int pieceX;
    private int pieceY;
    private Listener dragImage;
    private Vector hoverPieces;
    private Callback savedTransition;

    public DragScreen(String title) {
        setTitle(title);
    }

	@Override
	public final void onPointerDragged(int x, int y)
	{
		// A non-null drag image marks that a drag has already started.
		if (dragImage == null)
        {
            piece = findPiece( x, y);
			if (piece != null && getContentPane().isDraggable(piece))
            {
				dragImage = Listener.create(
				piece.getWidth(), piece.getHeight());
				Graphics g =
				dragImage.getGraphics();
                g.fillRect(0, 0,
                piece.getWidth(), piece.getHeight());
                g.setColor(0xFF7777);
                g.drawRect(0, 0,
                piece.getWidth(), piece.getHeight());
                // The piece paints at its own x and y, so the origin is shifted back by them so
                // that it lands at the image's corner; the translation is undone so later painting
                // is not offset.
                g.translate(-piece.getX(),
                -piece.getY());
                piece.paint(g);
                g.translate(piece.getX(),
                piece.getY());
                dragImage = dragImage.withTint(
				(byte)85, 0xFF7777);
                dragStartX = x;
                dragStartY = y;
				pieceX = piece.getScreenX();
				pieceY = piece.getScreenY();
                // Hidden so that only the floating image shows at the piece's place.
                piece.setVisible(false);
				setLayoutListener(new DragPainter(this));
                // Kept so that cancelDrag can put the same transition back.
                savedTransition = PDDMidlet
				.getTransition();
                PDDMidlet
				.setTransition(null);
            }
			else
			super.onPointerDragged(x, y);
		}
        else
        {
            // The rectangle is invalidated both before and after the move so the area left behind
            // and the area reached are repainted.
            invalidateRect(pieceX, pieceY,
            piece.getWidth(), piece.getHeight());
            pieceX += x - dragStartX;
            pieceY += y - dragStartY;
            // The start is reset to each pointer position so the next delta is counted from here:
            // moving from 10 to 14 shifts the image 4 pixels, and a further move to 15 shifts it 1
            // more.
            dragStartX = x;
            dragStartY = y;
            invalidateRect(pieceX, pieceY,
            piece.getWidth(), piece.getHeight());
			super.onPointerDragged(x, y);
		}
	}

	@Override
	public final void onPointerPressed(int x, int y)
	{
		if (piece == null)
        {
			super.onPointerPressed(x, y);
			return;
		}

		setDragEnabled(false);
		dragStartY = dragStartX = 0;

        Widget focused = getFocusOwner();
        // The focused child's index is the drop target; -1 means no target, and the drag is
        // cancelled.
        int toIndex = getContentPane().indexOf(focused);
        hoverPieces = new Vector();
        if (toIndex >= 0)
        {
            int fromIndex = getContentPane().indexOf(piece);
            int start = Math.min(toIndex, fromIndex);
			// Only children from the lower of the two indices onward can change place, so only
			// they get a task with their current position.
			for (int i = start; i < getContentPane().getComponentCount(); i++)
            {
                Widget w = getContentPane().getComponent(i);
                Task task = new Task(this, w);
                task.setFrom(new ClickEvent(w.getX(), w.getY()));
                hoverPieces.addElement(task);
            }

			removeChild(piece);
            insertAt(toIndex, piece);
            // The refresh lays children out again so their positions after the move can be read.
            refresh();

			Task dragHover = new Task(this, piece);

            // Converts the image's screen position into the parent's coordinates: with screenX 120
            // and x 20 the parent starts at 100, so an image at 150 gives 50.
            dragHover.setFrom(new ClickEvent(pieceX - (piece.getScreenX()
              - piece.getX()), pieceY - (piece.getScreenY() - piece.getY())));
              dragHover.setTo(new ClickEvent(piece.getX(), piece.getY()));
              dragHover.execute();
            for (int i = 0; i < hoverPieces.size(); i++)
            {
                Task task = (Task)hoverPieces.elementAt(i);
                task.setTo(new ClickEvent(
				Task.getPiece(task).getX(),
				Task.getPiece(task).getY()));
				task.execute();
            }

            hoverPieces.addElement(dragHover);

            removeChild(piece);
            // The piece goes back to its original index after the positions have been read, and
            // the UpdateTask is handed the target index.
            insertAt(fromIndex, piece);
            refresh();
            dragHover.execute();

            addPollable(new UpdateTask(this, toIndex));
            setDragEnabled(true);
            refresh();
            setLayoutListener(null);
        }
        else
        cancelDrag();
    }

	 static Vector getTasks(DragScreen screen)
	 {
	     return screen.hoverPieces;
	 }

	 static Widget getDraggedItem(DragScreen screen)
	 {
	     return screen.piece;
	 }

	 /**
	  * Ends the drop once its moves are done, as a cancel does.
	  */
	 static void finishDrag(DragScreen screen)
	 {
	     screen.cancelDrag();
	 }

	 /**
	  * Paints the drag image where the piece is while it is dragged.
	  */
	 static final class DragPainter implements LayoutListener
	 {
	     private final DragScreen screen;

	     DragPainter(DragScreen screen)
	     {
	         this.screen = screen;
	     }

	     public void paint(Graphics g, Bounds box)
	     {
	         if (screen.dragImage != null)
	             g.drawImage(screen.dragImage.image, screen.pieceX, screen.pieceY,
	             Graphics.TOP | Graphics.LEFT);
	     }
	 }

	 /**
	  * Restores the piece's visibility, drops the drag image and puts back the transition saved when
	  * the drag began.
	  */
	 private void cancelDrag()
	 {
        setLayoutListener(null);

        if (piece != null)
        {
            // The piece is invalidated both before and after its visibility changes.
            piece.invalidate();
            if (!piece.isVisible())
            {
                piece.setVisible(true);
                piece.invalidate();
            }
            piece = null;
        }

        dragImage = null;
        // A drop turned dragging off; a cancelled one turns it on again.
        setDragEnabled(true);
        PDDMidlet.setTransition(savedTransition);
        refresh();
    }
}

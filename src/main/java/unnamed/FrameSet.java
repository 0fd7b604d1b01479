/*
 * Holds sparse rows of bytes, each keyed by a row index, and tracks the lowest and highest key.
 * The third constructor builds a resized copy of another instance by nearest-sample scaling,
 * keeping only output rows whose source row exists. getFrame finds a row by a linear search over
 * the keys and returns null when the key is absent.
 */
package unnamed;

import java.util.Vector;

/** Holds byte rows keyed by row index; rows may be scaled from another instance. */
final class FrameSet {
    private int level;
    private byte[] data;
    private int[] indices;
    private byte[][] frames;
    int minIndex;
    int maxIndex;

    public FrameSet(final int levelOfDetail,
            final byte[] arenaData,
                final Vector frameIndices,
                final Vector frameBitmaps,
                final boolean animated) {
        this.level = levelOfDetail;
        data = arenaData;
        initFrames(frameIndices, frameBitmaps);
    }
    /**
     * The two vectors are parallel. With no entry no rows are stored, and minIndex and maxIndex
     * stay 0.
     */
    private void initFrames(final Vector frameIndices,
            final Vector frameBitmaps) {
        indices = new int[frameIndices.size()];
        frames = new byte[indices.length][];

        for (int i = 0; i < indices.length;
                                            i++) {
            indices[i] = ((Integer) frameIndices
.elementAt(i)).intValue();
            // The row arrays are stored as they are, not copied.
            frames[i] =
                    (byte[]) frameBitmaps.elementAt(i);
        }

        if (indices.length == 0) {
            return;
        }
        minIndex = indices[0];
        maxIndex = indices[0];

        for (int i = 1;
            i < indices.length; i++) {
            minIndex = Math.min(minIndex, indices[i]);
            maxIndex = Math.max(maxIndex, indices[i]);
        }
    }

    /**
     * No rows are stored, so getFrame returns null for every key and minIndex and maxIndex stay 0.
     */
    public FrameSet(int frame, byte[] data)
    {
	level = frame;
	this.data = data;
	indices = new int[0];
    }

	public FrameSet(int size, byte[] data,
	    final FrameSet source, int offX, int offY,
    int transX, int transY)
    {
		level = size;
		this.data = data;
		if(source.indices.length == 0)
		{
			// The source's empty key array is shared rather than copied.
			indices = source.indices;
			return;
		}

		final Vector indices = new Vector();
        final Vector frames = new Vector();
		// steps are 16.16 fixed point, sampling starts at half a step
		int x = offX / 2;
		int y = offY / 2;

        for (int idx = 0; idx < transY; idx++)
        {
            // Each output row samples source row y >> 16; with offY 0x20000 the first output row
            // reads source row 1 and the next reads row 3.
            int sourceY = y >> 16;
            int sourceIndex = -1;

            // The first matching key is used if keys repeat.
            for (int i = 0; i < source.indices.length; i++)
			{
				if (source.indices[i] == sourceY)
				{
					sourceIndex = i;
					break;
				}
			}

			// Output rows whose source row is missing are skipped, so the copy stays sparse.
			if (sourceIndex != -1)
			{
				byte[] line = new byte[transX];
				for (int i = 0; i < transX; i++)
				{
					line[i] = source.frames[sourceIndex][x >> 16];
					x += offX;
				}
				indices.addElement(new Integer(idx));
				frames.addElement(line);
			}

			y += offY;
			// The column position restarts at half a step for each row.
			x = offX / 2;
		}

		initFrames(indices, frames);
	}

    public final int getLevel() {
        return level;
    }

    static byte[] getData(FrameSet frames) {
        return frames.data;
    }

    static byte[] getFrame(FrameSet frames,
                            final int value) {
        // A linear search; with duplicate keys the first row stored wins.
        for (int i = 0; i < frames.indices.length;i++)
        {
            if (frames.indices[i] == value)
            {
                return frames.frames[i];
            }
        }

        return null;
    }
}

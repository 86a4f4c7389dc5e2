/*
 * Builds a list of link stencils. Each stencil is a small integer grid in which 8 marks the start
 * cell and 9 the end cell, paired with an x threshold and a y threshold. Each builder method
 * appends a fixed family of grids, and every one of them goes through the five-argument add. That
 * add stores the given stencil and then, on request, copies with start and end exchanged, mirrored
 * left to right, or both. The only state is the public list, which nothing here clears or
 * deduplicates, so the order and number of builder calls decide its contents and order.
 */
package ai.stencils;

import java.util.LinkedList;
import java.util.List;

/**
 * A list of link stencils.
 */
public abstract class LinkStencilList {

    /**
     * Shared accumulator for every add call. Entries are only appended, never removed here, and a
     * stencil passed in is stored as the same object rather than a copy. Because the field is
     * public, code outside the class can also read or change it.
     */
    public List<LinkStencil> list = new LinkedList<>();

    /**
     * add the parameter ls to the list of links. Swapped copies (start and end exchanged) use ls.xThreshold and the
     * given swappedYThreshold.
     *
     * @param addSwapped        whether to add a copy with start and end exchanged
     * @param addFlipped        whether to add a horizontally mirrored copy
     * @param swappedYThreshold the yThreshold for the swapped linked stencil
     * @param ls                the stencil we will copy for mirrored versions
     */
    protected void add(boolean addSwapped, boolean addFlipped, float swappedYThreshold, LinkStencil ls) {
        // Reuses the original x threshold for the swapped copies, so only the y threshold differs.
        // For example, finderSJ below is added with thresholds (1, 0.2), and its swapped copies
        // get (1, 0).
        add(addSwapped, addFlipped, ls.xThreshold, swappedYThreshold, ls);
    }

    /**
     * add the parameter ls to the list of links. Swapped copies keep the thresholds of ls.
     *
     * @param addSwapped whether to add a copy with start and end exchanged
     * @param addFlipped whether to add a horizontally mirrored copy
     * @param ls         the stencil we will copy for mirrored versions
     */
    protected void add(boolean addSwapped, boolean addFlipped, LinkStencil ls) {
        // The swapped and mirrored copies take both thresholds of ls unchanged, so every entry
        // this call adds carries the same pair.
        add(addSwapped, addFlipped, ls.xThreshold, ls.yThreshold, ls);
    }

    /**
     * Appends 52 entries. finderSJ yields four: itself, swapped, mirrored, and mirrored plus
     * swapped. finder5, finder6 and finder2T each yield a swapped pair, and every other grid
     * yields a mirrored pair. Grid rows run top to bottom as in the drawings beside them, with 0
     * drawn as a dot.
     */
    protected void addBasicsForSlowSpeed() {

        // The 8 and 9 sit side by side on one row, each above a 1. Mirroring this grid would give
        // the same cells as swapping 8 and 9, so the swapped copy already covers the other
        // direction; the same holds for finder6 and finder2T.
        int[][] finder5 = {{0, 0}, {8, 9}, {1, 1}};
        add(true, false, new LinkStencil(finder5));

        int[][] finder6 = {{0, 0, 0}, {8, 0, 9}, {1, 0, 1}};
        add(true, false, new LinkStencil(1, 0.1f, finder6));

        int[][] finder2T = {{2, 0, 0, 2}, {0, 0, 0, 0}, {8, 0, 0, 9}, {1, 0, 0, 1}};
        add(true, false, new LinkStencil(1, 0.4f, finder2T));

        // small jump
        int[][] finderSJ = {{0, 0}, {0, 9}, {8, 1}, {1, 2}};
        // Worked trace with thresholds (1, 0.2) and swappedYThreshold 0, giving four entries in
        // this order: the original with (1, 0.2); swapped {{0,0},{0,8},{9,1},{1,2}} with (1, 0);
        // mirrored {{0,0},{9,0},{1,8},{2,1}} with (1, 0.2); and mirrored plus swapped
        // {{0,0},{8,0},{1,9},{2,1}} with (1, 0).
        add(true, true, 0, new LinkStencil(1, 0.2f, finderSJ));

        // jump up 2 tiles
        int[][] finderJ = {{2, 0, 0}, {2, 0, 9}, {0, 0, 1}, {8, 0, 2}};
        // finderJ and finderJ3 place 9 two rows above 8. Only mirrored copies are added, so in
        // every entry they produce the start stays below the end.
        add(false, true, 0, new LinkStencil(1, 0.8f, finderJ));

        // jump up 2 tiles
        int[][] finderJ3 = {{0, 0}, {0, 9}, {0, 1}, {8, 2}};
        add(false, true, 0, new LinkStencil(1, 0.8f, finderJ3));

        int[][] finder11 = {{0, 0}, {8, 0}, {2, 0}, {2, 9}};
        // finder11 through finder18 form one series in which each grid adds one more row of 2
        // under the 8. The 9 therefore lies two to nine rows below the 8, in the next column. The
        // mirrored copies put the 8 on the right instead.
        add(false, true, new LinkStencil(finder11));
        //  .  .
        //  8  .
        //  2  .
        //  2  9

        int[][] finder12 = {{0, 0}, {8, 0}, {2, 0}, {2, 0}, {2, 9}};
        add(false, true, new LinkStencil(finder12));
        //  .  .
        //  8  .
        //  2  .
        //  2  .
        //  2  9

        int[][] finder13 = {{0, 0}, {8, 0}, {2, 0}, {2, 0}, {2, 0}, {2, 9}};
        add(false, true, new LinkStencil(finder13));
        //  .  .
        //  8  .
        //  2  .
        //  2  .
        //  2  .
        //  2  9

        int[][] finder14 = {{0, 0}, {8, 0}, {2, 0}, {2, 0}, {2, 0}, {2, 0}, {2, 9}};
        add(false, true, new LinkStencil(finder14));
        //  .  .
        //  8  .
        //  2  .
        //  2  .
        //  2  .
        //  2  .
        //  2  9

        int[][] finder15 = {{0, 0}, {8, 0}, {2, 0}, {2, 0}, {2, 0}, {2, 0}, {2, 0}, {2, 9}};
        add(false, true, new LinkStencil(finder15));
        //  .  .
        //  8  .
        //  2  .
        //  2  .
        //  2  .
        //  2  .
        //  2  .
        //  2  9

        int[][] finder16 = {{0, 0}, {8, 0}, {2, 0}, {2, 0}, {2, 0}, {2, 0}, {2, 0}, {2, 0}, {2, 9}};
        add(false, true, new LinkStencil(finder16));
        //  .  .
        //  8  .
        //  2  .
        //  2  .
        //  2  .
        //  2  .
        //  2  .
        //  2  .
        //  2  9

        int[][] finder17 = {{0, 0}, {8, 0}, {2, 0}, {2, 0}, {2, 0}, {2, 0}, {2, 0}, {2, 0}, {2, 0}, {2, 9}};
        add(false, true, new LinkStencil(finder17));
        //  .  .
        //  8  .
        //  2  .
        //  2  .
        //  2  .
        //  2  .
        //  2  .
        //  2  .
        //  2  .
        //  2  9

        int[][] finder18 = {{0, 0}, {8, 0}, {2, 0}, {2, 0}, {2, 0}, {2, 0}, {2, 0}, {2, 0}, {2, 0}, {2, 0}, {2, 9}};
        add(false, true, new LinkStencil(finder18));
        //  .  .
        //  8  .
        //  2  .
        //  2  .
        //  2  .
        //  2  .
        //  2  .
        //  2  .
        //  2  .
        //  2  .
        //  2  9

        int[][] smallJump2 = {{0, 0, 2}, {8, 0, 2}, {2, 0, 0}, {2, 2, 9}};
        // smallJump2 through smallJump9 repeat one shape with the left column lengthened by a row
        // each time, putting 9 two to nine rows below 8 and two columns to the right. From
        // smallJump4 on, the right column also has a third 2 under the top two.
        add(false, true, 0, 0, new LinkStencil(smallJump2));
        //  .  .  2
        //  8  .  2
        //  2  .  .
        //  2  2  9

        int[][] smallJump3 = {{0, 0, 2}, {8, 0, 2}, {2, 0, 0}, {2, 0, 0}, {2, 2, 9}};
        add(false, true, 0, 0, new LinkStencil(smallJump3));
        //  .  .  2
        //  8  .  2
        //  2  .  .
        //  2  .  .
        //  2  2  9

        int[][] smallJump4 = {{0, 0, 2}, {8, 0, 2}, {2, 0, 2}, {2, 0, 0}, {2, 0, 0}, {2, 2, 9}};
        add(false, true, 0, 0, new LinkStencil(smallJump4));
        //  .  .  2
        //  8  .  2
        //  2  .  2
        //  2  .  .
        //  2  .  .
        //  2  2  9

        int[][] smallJump5 = {{0, 0, 2}, {8, 0, 2}, {2, 0, 2}, {2, 0, 0}, {2, 0, 0}, {2, 0, 0}, {2, 2, 9}};
        add(false, true, 0, 0, new LinkStencil(smallJump5));
        //  .  .  2
        //  8  .  2
        //  2  .  2
        //  2  .  .
        //  2  .  .
        //  2  .  .
        //  2  2  9

        int[][] smallJump6 = {{0, 0, 2}, {8, 0, 2}, {2, 0, 2}, {2, 0, 0}, {2, 0, 0}, {2, 0, 0}, {2, 0, 0}, {2, 2, 9}};
        add(false, true, 0, 0, new LinkStencil(smallJump6));
        //  .  .  2
        //  8  .  2
        //  2  .  2
        //  2  .  .
        //  2  .  .
        //  2  .  .
        //  2  .  .
        //  2  2  9

        int[][] smallJump7 = {{0, 0, 2}, {8, 0, 2}, {2, 0, 2}, {2, 0, 0}, {2, 0, 0}, {2, 0, 0}, {2, 0, 0}, {2, 0, 0}, {2, 2, 9}};
        add(false, true, 0, 0, new LinkStencil(smallJump7));
        //  .  .  2
        //  8  .  2
        //  2  .  2
        //  2  .  .
        //  2  .  .
        //  2  .  .
        //  2  .  .
        //  2  .  .
        //  2  2  9

        int[][] smallJump8 = {{0, 0, 2}, {8, 0, 2}, {2, 0, 2}, {2, 0, 0}, {2, 0, 0}, {2, 0, 0}, {2, 0, 0}, {2, 0, 0}, {2, 0, 0}, {2, 2, 9}};
        add(false, true, 0, 0, new LinkStencil(smallJump8));
        //  .  .  2
        //  8  .  2
        //  2  .  2
        //  2  .  .
        //  2  .  .
        //  2  .  .
        //  2  .  .
        //  2  .  .
        //  2  .  .
        //  2  2  9

        int[][] smallJump9 = {{0, 0, 2}, {8, 0, 2}, {2, 0, 2}, {2, 0, 0}, {2, 0, 0}, {2, 0, 0}, {2, 0, 0}, {2, 0, 0}, {2, 0, 0}, {2, 0, 0}, {2, 2, 9}};
        add(false, true, 0, 0, new LinkStencil(smallJump9));
        //  .  .  2
        //  8  .  2
        //  2  .  2
        //  2  .  .
        //  2  .  .
        //  2  .  .
        //  2  .  .
        //  2  .  .
        //  2  .  .
        //  2  .  .
        //  2  2  9

        int[][] tinyJump = {{0, 0, 0, 2}, {8, 0, 0, 2}, {2, 0, 0, 0}, {2, 0, 0, 0}, {2, 2, 0, 0}, {2, 2, 2, 9}};
        // tinyJump to tinyJump3 widen the grid to four columns, with 9 three columns from 8 and
        // four, five and six rows below it. The grids end in a stepped block of 2 cells at the
        // bottom left.
        add(false, true, 0, 0, new LinkStencil(tinyJump));
        //  .  .  .  2
        //  8  .  .  2
        //  2  .  .  .
        //  2  .  .  .
        //  2  2  .  .
        //  2  2  2  9

        int[][] tinyJump2 = {{0, 0, 0, 2}, {8, 0, 0, 2}, {2, 0, 0, 2}, {2, 0, 0, 0}, {2, 2, 0, 0}, {2, 2, 0, 0}, {2, 2, 2, 9}};
        add(false, true, 0, 0, new LinkStencil(tinyJump2));
        //  .  .  .  2
        //  8  .  .  2
        //  2  .  .  2
        //  2  .  .  .
        //  2  2  .  .
        //  2  2  .  .
        //  2  2  2  9

        int[][] tinyJump3 = {{0, 0, 0, 2}, {8, 0, 0, 2}, {2, 0, 0, 2}, {2, 0, 0, 0}, {2, 2, 0, 0}, {2, 2, 0, 0}, {2, 2, 0, 0}, {2, 2, 2, 9}};
        add(false, true, 0, 0, new LinkStencil(tinyJump3));
        //  .  .  .  2
        //  8  .  .  2
        //  2  .  .  2
        //  2  .  .  .
        //  2  2  .  .
        //  2  2  .  .
        //  2  2  .  .
        //  2  2  2  9

    }

    /**
     * Unlike the other builders, this one is public. It appends four entries: the two grids below
     * and their mirrored copies, each copy keeping the thresholds its LinkStencil was built with.
     */
    public void addBasicsForMediumSpeed() {

        // extremeJump reaches three columns across and three rows down from 8 to 9, while
        // extremeJump2 reaches four across and five down.
        int[][] extremeJump = {{0, 0, 0, 2}, {8, 0, 0, 2}, {2, 0, 0, 0}, {2, 2, 0, 0}, {2, 2, 2, 9}};
        add(false, true, new LinkStencil(extremeJump));
        //  .  .  .  2
        //  8  .  .  2
        //  2  .  .  .
        //  2  2  .  .
        //  2  2  2  9


        int[][] extremeJump2 = {{0, 0, 0, 0, 2}, {8, 0, 0, 0, 2}, {2, 0, 0, 0, 2}, {2, 2, 0, 0, 0}, {2, 2, 2, 0, 0}, {2, 2, 2, 0, 0}, {2, 2, 2, 2, 9}};
        add(false, true, new LinkStencil(extremeJump2));
        //  .  .  .  .  2
        //  8  .  .  .  2
        //  2  .  .  .  2
        //  2  2  .  .  .
        //  2  2  2  .  .
        //  2  2  2  .  .
        //  2  2  2  2  9

    }

    /**
     * Appends six entries: three grids and their mirrored copies, in each of which 9 is three rows
     * above 8.
     */
    protected void addThreeTileHighJumps() {

        // 3 tile jumps
        int[][] jump = {{2, 0, 0}, {2, 0, 9}, {0, 0, 1}, {0, 0, 2}, {8, 0, 2}};
        // The first two grids use thresholds (-0.5, 1.0). The negative x value reaches the
        // mirrored copy as it is, because add passes ls.xThreshold and ls.yThreshold through
        // without negating them.
        add(false, true, new LinkStencil(-0.5f, 1.0f, jump));
        //  2  .  .
        //  2  .  9
        //  .  .  1
        //  .  .  2
        //  8  .  2

        int[][] jump2 = {{0, 0}, {0, 9}, {0, 1}, {0, 2}, {8, 2}};
        add(false, true, new LinkStencil(-0.5f, 1.0f, jump2));
        //  .  .
        //  .  9
        //  .  1
        //  .  2
        //  8  2

        int[][] jump3 = {{2, 2, 0, 0}, {2, 0, 0, 9}, {0, 0, 0, 2}, {0, 0, 2, 2}, {8, 0, 2, 2}};
        // jump3 lands three columns over instead of one or two and uses thresholds (1, 1).
        add(false, true, new LinkStencil(1, 1, jump3));
        //  2  2  .  .
        //  2  .  .  9
        //  .  .  .  2
        //  .  .  2  2
        //  8  .  2  2


    }

    /**
     * Appends four entries: two grids and their mirrored copies, with 9 four rows above 8.
     */
    protected void addFourTileHighJumps() {

        // 4 tile jumps
        int[][] jump = {{2, 0, 0}, {2, 0, 9}, {2, 0, 1}, {0, 0, 2}, {0, 0, 2}, {8, 0, 2}};
        add(false, true, new LinkStencil(-0.5f, 1.0f, jump));
        //  2  .  .
        //  2  .  9
        //  2  .  1
        //  .  .  2
        //  .  .  2
        //  8  .  2

        int[][] jump2 = {{0, 0}, {0, 9}, {0, 1}, {0, 2}, {0, 2}, {8, 2}};
        add(false, true, new LinkStencil(-0.5f, 1.0f, jump2));
        //  .  .
        //  .  9
        //  .  1
        //  .  2
        //  .  2
        //  8  2

    }

    /**
     * Appends two entries: the grid below and its mirror, both with thresholds (1, 1). In the
     * grid, 9 is four rows above 8 and three columns to its right.
     */
    protected void addFourTileHighWideJumps() {

        // wide jumps
        int[][] jump = {{2, 2, 0, 0}, {2, 0, 0, 9}, {0, 0, 0, 2}, {0, 0, 2, 2}, {0, 0, 2, 2}, {8, 0, 2, 2}};
        add(false, true, new LinkStencil(1, 1, jump));
        //  2  2  .  .
        //  2  .  .  9
        //  .  .  .  2
        //  .  .  2  2
        //  .  .  2  2
        //  8  .  2  2

    }

    /**
     * Appends ten entries from grids that all use thresholds (1, 1). veryfarJump is symmetric left
     * to right and gets a swapped copy, while the other four grids get mirrored copies.
     */
    protected void addVeryFarJumps() {

        // really far jumps
        int[][] veryfarJump = {{2, 0, 0, 0, 0, 2}, {2, 0, 0, 0, 0, 2}, {2, 0, 0, 0, 0, 2}, {0, 0, 0, 0, 0, 0}, {8, 0, 0, 0, 0, 9}, {1, 0, 0, 0, 0, 1}};
        // Here the swapped copy equals the mirrored grid, with 9 on the left and 8 on the right.
        // It takes the same (1, 1) thresholds through the three-argument add.
        add(true, false, new LinkStencil(1, 1, veryfarJump));
        //  2  .  .  .  .  2
        //  2  .  .  .  .  2
        //  2  .  .  .  .  2
        //  .  .  .  .  .  .
        //  8  .  .  .  .  9
        //  1  .  .  .  .  1

        int[][] veryfarJump7 = {{2, 0, 0, 0, 2, 2}, {2, 0, 0, 0, 0, 2}, {2, 0, 0, 0, 0, 2}, {0, 0, 0, 0, 0, 0}, {8, 0, 0, 0, 0, 0}, {1, 0, 0, 0, 0, 9}, {2, 0, 0, 0, 0, 2}};
        // In veryfarJump7, 9 lies five columns right of 8 and one row below it. veryfarJump4 and
        // veryfarJump3 drop it two and three rows below. veryfarJump2 widens the gap to six
        // columns, with 9 three rows below.
        add(false, true, new LinkStencil(1, 1, veryfarJump7));
        //  2  .  .  .  2  2
        //  2  .  .  .  .  2
        //  2  .  .  .  .  2
        //  .  .  .  .  .  .
        //  8  .  .  .  .  .
        //  1  .  .  .  .  9
        //  2  .  .  .  .  2

        int[][] veryfarJump4 = {{2, 0, 0, 0, 2, 2}, {2, 0, 0, 0, 2, 2}, {0, 0, 0, 0, 0, 2}, {8, 0, 0, 0, 0, 2}, {1, 0, 0, 0, 0, 0}, {2, 0, 0, 0, 0, 9}, {2, 0, 0, 0, 0, 2}};
        add(false, true, new LinkStencil(1, 1, veryfarJump4));
        //  2  .  .  .  2  2
        //  2  .  .  .  2  2
        //  .  .  .  .  .  2
        //  8  .  .  .  .  2
        //  1  .  .  .  .  .
        //  2  .  .  .  .  9
        //  2  .  .  .  .  2

        int[][] veryfarJump3 = {{2, 0, 0, 0, 2, 2}, {2, 0, 0, 0, 0, 2}, {0, 0, 0, 0, 0, 2}, {8, 0, 0, 0, 0, 2}, {1, 0, 0, 0, 0, 0}, {2, 0, 0, 0, 0, 0}, {2, 0, 0, 0, 0, 9}, {2, 0, 0, 0, 0, 2}};
        add(false, true, new LinkStencil(1, 1, veryfarJump3));
        //  2  .  .  .  2  2
        //  2  .  .  .  .  2
        //  .  .  .  .  .  2
        //  8  .  .  .  .  2
        //  1  .  .  .  .  .
        //  2  .  .  .  .  .
        //  2  .  .  .  .  9
        //  2  .  .  .  .  2

        int[][] veryfarJump2 = {{2, 0, 0, 0, 0, 2, 2}, {2, 0, 0, 0, 0, 2, 2}, {0, 0, 0, 0, 0, 0, 2}, {8, 0, 0, 0, 0, 0, 2}, {1, 0, 0, 0, 0, 0, 0}, {2, 0, 0, 0, 0, 0, 0}, {2, 0, 0, 0, 0, 0, 9}, {2, 0, 0, 0, 0, 0, 2}};
        add(false, true, new LinkStencil(1, 1, veryfarJump2));
        //  2  .  .  .  .  2  2
        //  2  .  .  .  .  2  2
        //  .  .  .  .  .  .  2
        //  8  .  .  .  .  .  2
        //  1  .  .  .  .  .  .
        //  2  .  .  .  .  .  .
        //  2  .  .  .  .  .  9
        //  2  .  .  .  .  .  2

    }

    /**
     * Appends 34 entries: farJump gets a swapped copy, and each of the sixteen other grids gets a
     * mirrored copy. Thresholds vary per grid, including negative y thresholds for farJump4,
     * farJump5 and farJump6.
     */
    protected void addFarJumps() {

        // far jumps
        int[][] farJump = {{2, 0, 0, 2, 2}, {2, 0, 0, 0, 2}, {0, 0, 0, 0, 0}, {8, 0, 0, 0, 9}, {1, 0, 0, 0, 1}};
        // Apart from its top row, farJump is symmetric left to right, so its swapped copy is not
        // the same as its mirror. The swapped grid keeps the pair of 2 cells on the right of the
        // top row.
        add(true, false, new LinkStencil(1, 0.5f, farJump));
        //  2  .  .  2  2
        //  2  .  .  .  2
        //  .  .  .  .  .
        //  8  .  .  .  9
        //  1  .  .  .  1

        int[][] farJump10 = {{2, 0, 0}, {0, 0, 0}, {8, 0, 0}, {1, 0, 9}, {2, 0, 2}};
        // farJump10 through farJump6 lead downward: 9 sits one to three rows below 8 and two to
        // four columns across. For example, farJump10 has 8 at row 2, column 0 and 9 at row 3,
        // column 2.
        add(false, true, new LinkStencil(1, 0, farJump10));
        //  2  .  .
        //  .  .  .
        //  8  .  .
        //  1  .  9
        //  2  .  2

        int[][] farJump11 = {{2, 0, 0, 0}, {0, 0, 0, 0}, {8, 0, 0, 0}, {1, 0, 0, 9}, {2, 0, 0, 2}};
        add(false, true, new LinkStencil(1, 0.1f, farJump11));
        //  2  .  .  .
        //  .  .  .  .
        //  8  .  .  .
        //  1  .  .  9
        //  2  .  .  2

        int[][] farJump15 = {{2, 2, 0, 0, 2}, {2, 0, 0, 0, 2}, {0, 0, 0, 0, 0}, {8, 0, 0, 0, 0}, {1, 0, 0, 0, 9}, {2, 0, 0, 0, 2}};
        add(false, true, new LinkStencil(1, 0.2f, farJump15));
        //  2  2  .  .  2
        //  2  .  .  .  2
        //  .  .  .  .  .
        //  8  .  .  .  .
        //  1  .  .  .  9
        //  2  .  .  .  2

        int[][] farJump1Tall = {{2, 1, 1, 2, 2}, {2, 0, 0, 0, 2}, {0, 0, 0, 0, 0}, {8, 0, 0, 0, 0}, {1, 0, 0, 0, 9}, {2, 0, 0, 0, 2}};
        add(false, true, new LinkStencil(1, 0.6f, farJump1Tall));
        //  2  1  1  2  2
        //  2  .  .  .  2
        //  .  .  .  .  .
        //  8  .  .  .  .
        //  1  .  .  .  9
        //  2  .  .  .  2

        int[][] farJump3 = {{2, 0, 0}, {0, 0, 0}, {8, 0, 0}, {1, 0, 0}, {2, 0, 9}, {2, 0, 2}};
        add(false, true, new LinkStencil(1, 0, farJump3));
        //  2  .  .
        //  .  .  .
        //  8  .  .
        //  1  .  .
        //  2  .  9
        //  2  .  2

        int[][] farJump4 = {{2, 0, 0, 0}, {0, 0, 0, 0}, {8, 0, 0, 0}, {1, 0, 0, 0}, {2, 0, 0, 9}, {2, 0, 0, 2}};
        add(false, true, new LinkStencil(1, -0.1f, farJump4));
        //  2  .  .  .
        //  .  .  .  .
        //  8  .  .  .
        //  1  .  .  .
        //  2  .  .  9
        //  2  .  .  2

        int[][] farJump5 = {{2, 0, 0, 0, 2}, {2, 0, 0, 0, 2}, {0, 0, 0, 0, 0}, {8, 0, 0, 0, 0}, {1, 0, 0, 0, 0}, {2, 0, 0, 0, 9}, {2, 0, 0, 0, 2}};
        add(false, true, new LinkStencil(1, -0.4f, farJump5));
        //  2  .  .  .  2
        //  2  .  .  .  2
        //  .  .  .  .  .
        //  8  .  .  .  .
        //  1  .  .  .  .
        //  2  .  .  .  9
        //  2  .  .  .  2

        int[][] farJump6 = {{2, 0, 0, 2, 2}, {2, 0, 0, 2, 2}, {0, 0, 0, 0, 2}, {8, 0, 0, 0, 2}, {1, 0, 0, 0, 0}, {2, 0, 0, 0, 0}, {2, 0, 0, 0, 9}, {2, 0, 0, 0, 2}};
        add(false, true, new LinkStencil(1, -0.3f, farJump6));
        //  2  .  .  2  2
        //  2  .  .  2  2
        //  .  .  .  .  2
        //  8  .  .  .  2
        //  1  .  .  .  .
        //  2  .  .  .  .
        //  2  .  .  .  9
        //  2  .  .  .  2

        int[][] farJump13 = {{2, 0, 2}, {0, 0, 0}, {9, 0, 0}, {1, 0, 8}, {2, 0, 2}};
        // From farJump13 on, every grid puts 9 one to three rows above 8, so the end is higher
        // than the start. All of them except farJump8 draw 9 on the left, and each mirrored copy
        // reverses the side.
        add(false, true, new LinkStencil(1, 0.5f, farJump13));
        //  2  .  2
        //  .  .  .
        //  9  .  .
        //  1  .  8
        //  2  .  2

        int[][] farJump12 = {{2, 0, 0, 2}, {0, 0, 0, 0}, {9, 0, 0, 0}, {1, 0, 0, 8}, {2, 0, 0, 2}};
        add(false, true, new LinkStencil(1, 0.6f, farJump12));
        //  2  .  .  2
        //  .  .  .  .
        //  9  .  .  .
        //  1  .  .  8
        //  2  .  .  2

        int[][] farJump9 = {{2, 2, 0, 0, 2}, {2, 0, 0, 0, 2}, {0, 0, 0, 0, 2}, {0, 0, 0, 0, 0}, {9, 0, 0, 0, 0}, {1, 0, 0, 0, 8}, {2, 0, 0, 0, 2}};
        add(false, true, new LinkStencil(1, 1.0f, farJump9));
        //  2  2  .  .  2
        //  2  .  .  .  2
        //  .  .  .  .  2
        //  .  .  .  .  .
        //  9  .  .  .  .
        //  1  .  .  .  8
        //  2  .  .  .  2

        int[][] farJump8 = {{2, 1, 1, 2, 2}, {2, 0, 0, 0, 2}, {0, 0, 0, 0, 0}, {0, 0, 0, 0, 9}, {8, 0, 0, 0, 1}, {2, 0, 0, 0, 2}};
        add(false, true, new LinkStencil(1, 1.0f, farJump8));
        //  2  1  1  2  2
        //  2  .  .  .  2
        //  .  .  .  .  .
        //  .  .  .  .  9
        //  8  .  .  .  1
        //  2  .  .  .  2

        int[][] farJump14 = {{2, 0, 2}, {0, 0, 2}, {9, 0, 0}, {1, 0, 0}, {2, 0, 8}, {2, 0, 2}};
        add(false, true, new LinkStencil(1, 0.5f, farJump14));
        //  2  .  2
        //  .  .  2
        //  9  .  .
        //  1  .  .
        //  2  .  8
        //  2  .  2

        int[][] farJump16 = {{2, 0, 0, 2}, {0, 0, 0, 2}, {9, 0, 0, 0}, {1, 0, 0, 0}, {2, 0, 0, 8}, {2, 0, 0, 2}};
        add(false, true, new LinkStencil(1, 0.7f, farJump16));
        //  2  .  .  2
        //  .  .  .  2
        //  9  .  .  .
        //  1  .  .  .
        //  2  .  .  8
        //  2  .  .  2

        int[][] farJump17 = {{2, 0, 0, 2, 2}, {0, 0, 0, 0, 2}, {9, 0, 0, 0, 0}, {1, 0, 0, 0, 0}, {2, 0, 0, 0, 8}, {2, 0, 0, 0, 2}};
        add(false, true, new LinkStencil(1, 1.0f, farJump17));
        //  2  .  .  2  2
        //  .  .  .  .  2
        //  9  .  .  .  .
        //  1  .  .  .  .
        //  2  .  .  .  8
        //  2  .  .  .  2

        int[][] farJump18 = {{0, 0, 0, 0, 2}, {9, 0, 0, 0, 0}, {1, 0, 0, 0, 0}, {2, 0, 0, 0, 0}, {2, 0, 0, 0, 8}, {2, 0, 0, 0, 2}};
        add(false, true, new LinkStencil(1, 1.0f, farJump18));
        //  .  .  .  .  2
        //  9  .  .  .  .
        //  1  .  .  .  .
        //  2  .  .  .  .
        //  2  .  .  .  8
        //  2  .  .  .  2

    }

    /**
     * add the parameter ls to the list of links, plus a copy with start (8) and end (9) exchanged if addSwapped is
     * true, a horizontally mirrored copy if addFlipped is true, and a mirrored copy with start and end exchanged if
     * both are true.
     *
     * @param addSwapped        whether to add a copy with start and end exchanged
     * @param addFlipped        whether to add a horizontally mirrored copy
     * @param swappedXThreshold the xThreshold for the swapped linked stencils
     * @param swappedYThreshold the yThreshold for the swapped linked stencils
     * @param ls                the stencil we will copy for mirrored versions
     */
    protected void add(boolean addSwapped, boolean addFlipped, float swappedXThreshold, float swappedYThreshold,
            LinkStencil ls) {
        // The original stencil goes in first, followed by the swapped, mirrored, and
        // mirrored-plus-swapped copies in that order, so one call appends one to four entries.
        list.add(ls);
        // Both dimensions come from the first row, so the grid must be rectangular. An empty array
        // makes stencil[0] throw ArrayIndexOutOfBoundsException. Once a copy is requested, a
        // shorter later row throws in the copy loops, and the copies drop any columns of a longer
        // row past the first row's width.
        int height = ls.stencil.length;
        int width = ls.stencil[0].length;
        // The swapped copy is built in a fresh array, so ls.stencil is left untouched and the
        // original entry keeps its 8 and 9 where they were.
        if (addSwapped) {
            int[][] swapped = new int[height][width];
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    swapped[row][col] = ls.stencil[row][col];
                    // The else-if matters. With two separate ifs, a 9 turned into 8 would at once
                    // be turned back into 9, and the copy would end up with two 9 values where the
                    // original had an 8 and a 9.
                    if (swapped[row][col] == 9) {
                        swapped[row][col] = 8;
                    } else if (swapped[row][col] == 8) {
                        swapped[row][col] = 9;
                    }
                }
            }
            // Only this copy and the mirrored-plus-swapped one take the swapped thresholds. A call
            // through the three-argument add passes ls's own pair, so, for example, finder6 stores
            // (1, 0.1) on both of its entries.
            list.add(new LinkStencil(swappedXThreshold, swappedYThreshold, swapped));
        }
        // The mirrored copy reverses each row, and 8 and 9 keep their values. For example, with
        // width 4 the row {8, 0, 0, 2} becomes {2, 0, 0, 8}.
        if (addFlipped) {
            int[][] flipped = new int[height][width];
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    // width - 1 - col runs from width - 1 down to 0 as col rises, so each row is
                    // read right to left.
                    flipped[row][col] = ls.stencil[row][width - 1 - col];
                }
            }
            // The mirrored copy uses the original's thresholds, never the swapped ones, and keeps
            // their signs.
            list.add(new LinkStencil(ls.xThreshold, ls.yThreshold, flipped));
        }
        // This block reads ls.stencil again instead of the swapped or mirrored arrays and applies
        // both transforms in one pass. The result is the same as mirroring the swapped grid.
        if (addFlipped && addSwapped) {
            int[][] flippedSwapped = new int[height][width];
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    flippedSwapped[row][col] = ls.stencil[row][width - 1 - col];
                    if (flippedSwapped[row][col] == 9) {
                        flippedSwapped[row][col] = 8;
                    } else if (flippedSwapped[row][col] == 8) {
                        flippedSwapped[row][col] = 9;
                    }
                }
            }
            // Like the plain swapped copy, this entry has 8 and 9 exchanged relative to ls, and it
            // takes the swapped thresholds.
            list.add(new LinkStencil(swappedXThreshold, swappedYThreshold, flippedSwapped));
        }
    }

}

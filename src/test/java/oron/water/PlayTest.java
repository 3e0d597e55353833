/*
 * Plays riddle 1 of Easy.txt through synthetic touches on the chart bars. Each test checks the
 * levels, the move count in the title and the status label. Every test starts from a fresh
 * process, so it begins at riddle 1 with no moves made.
 */
package oron.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.keywords.Common;

import org.junit.Test;

/** Riddle 1 of Easy.txt: capacities 3 4 7, start 0 0 7, targets 0 1 6. */
public class PlayTest extends JugsTestBase {
	@Test
	public void swipePoursAndCountsTheMove() {
		open();
		// C's 7 into B of capacity 4: B takes 4, and C keeps 3.
		swipe(3, 2);
		assertEquals("0 4 3", levels());
		assertEquals("Move No. 1", title());
		assertEquals("from C to B", label());
		assertEquals(View.VISIBLE, main.mostCurrent._btntakeback.getObject().getVisibility());
		assertTrue(main._mediaplayer1.IsPlaying());
		assertEquals(4f, main._lvl1[1], 0);
	}

	@Test
	public void pouringRules() {
		open();
		swipe(1, 2);
		assertEquals("from an empty jug nothing moves", "0 0 7", levels());
		// C's 7 into A of capacity 3: only the 3 free units move, leaving 3 0 4.
		swipe(3, 1);
		assertEquals("only the free room moves", "3 0 4", levels());
		swipe(3, 1);
		assertEquals("nothing moves into a full jug", "3 0 4", levels());
		assertEquals("Move No. 1", title());
		swipe(1, 2);
		assertEquals("all of a source smaller than the free room moves", "0 3 4", levels());
		// Pouring a jug into itself only sets the label and does not raise the move count.
		swipe(2, 2);
		assertEquals("Same jug !", label());
		assertEquals("0 3 4", levels());
		assertEquals("Move No. 2", title());
		touch(MotionEvent.ACTION_DOWN, 3);
		// The lift lands between the bars of A and B, outside every _xrange span.
		touchGap(MotionEvent.ACTION_UP);
		assertEquals("lifted beside the bars nothing moves", "0 3 4", levels());
	}

	@Test
	public void oneByOnePoursBetweenTwoTouchedJugs() {
		setting("list4", "One By One");
		open();
		// In One By One mode the first touch down only picks the source; the second pours.
		touch(MotionEvent.ACTION_DOWN, 3);
		assertEquals("0 0 7", levels());
		touch(MotionEvent.ACTION_DOWN, 2);
		assertEquals("0 4 3", levels());
		assertEquals("Move No. 1", title());
	}

	@Test
	public void undoRestoresTheLevelsBeforeTheLastMove() {
		open();
		swipe(3, 2);
		// B's 4 into A gives 3 1 3; the undo restores only this last move and then hides its
		// button.
		swipe(2, 1);
		click(main.mostCurrent._btntakeback);
		assertEquals("0 4 3", levels());
		assertEquals("Move No. 1", title());
		assertEquals("UnDo done.", label());
		assertEquals(View.GONE, main.mostCurrent._btntakeback.getObject().getVisibility());
	}

	@Test
	public void solvingGrowsTheCupAndLoadsTheNextRiddle() {
		open();
		swipe(3, 2);
		swipe(2, 1);
		// A's 3 into C gives 0 1 6, which matches the targets, so riddle 2 loads with its count
		// reset.
		swipe(1, 3);
		assertEquals(2, main._riddleno);
		assertEquals("0 5", levels());
		assertEquals("The Water Jugs", title());
		assertEquals(0, main._moveno);
		assertEquals(Common.DipToCurrent(150), main.mostCurrent._imgcup.getHeight());
		assertTrue(main._mediaplayer1.IsPlaying());
	}

	@Test
	public void arrowsLoadTheOtherRiddle() {
		open();
		swipe(3, 2);
		click(main.mostCurrent._button31);
		assertEquals(2, main._riddleno);
		assertEquals("0 5", levels());
		click(main.mostCurrent._button32);
		assertEquals(1, main._riddleno);
		assertEquals("0 0 7", levels());
		assertEquals("The Water Jugs", title());
		click(main.mostCurrent._button31);
		click(main.mostCurrent._button31);
		click(main.mostCurrent._button31);
		// At riddle 4 the forward arrow is disabled.
		assertEquals(4, main._riddleno);
		assertFalse(main.mostCurrent._button31.getObject().isEnabled());
	}

	@Test
	public void leavingAndReturningKeepsTheRiddleAndMoves() {
		open();
		click(main.mostCurrent._button31);
		click(main.mostCurrent._button31);
		swipe(3, 1);
		swipe(1, 2);
		// The riddle, levels and move count survive a pause and resume of the same process.
		leaveAndReturn();
		assertEquals(3, main._riddleno);
		assertEquals("0 2 7", levels());
		assertEquals("Move No. 2", title());
	}
}

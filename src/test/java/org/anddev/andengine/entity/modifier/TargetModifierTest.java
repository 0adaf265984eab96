/*
 * Unit tests for MoveToModifier, MoveToXModifier, MoveToYModifier and ColorToModifier, run by
 * calling onUpdate on plain entities, plus a ManagedWindow whose show and hide modifiers move its
 * content. A modifier takes its start value from the entity when it first runs, and each expected
 * number is that start plus the elapsed share of the way to the target.
 */
package org.anddev.andengine.entity.modifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.privabex.android.lib.ui.window.manager.ManagedWindow;
import com.privabex.android.lib.ui.window.manager.WindowManager;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.util.modifier.ease.EaseSineInOut;
import org.junit.Test;

/** The app's modifiers that tween from wherever an entity is to a target. */
public class TargetModifierTest {

	private static void assertAt(final float x, final float y, final Entity entity) {
		assertEquals(x, entity.getX(), 1e-4);
		assertEquals(y, entity.getY(), 1e-4);
	}

	@Test
	public void moveToGoesStraightFromWhereTheEntityIsAndEndsOnTheTarget() {
		final Entity entity = new Entity(10, 20);
		final MoveToModifier move = new MoveToModifier(1, 110, 220);
		entity.registerEntityModifier(move);
		entity.onUpdate(0.25f);
		// A quarter of 1 s covers a quarter of the way: x is 10 + 25 = 35 and y is 20 + 50 = 70.
		assertAt(35, 70, entity);
		// 1.05 s in total passes the duration, so the entity ends exactly on the target.
		entity.onUpdate(0.8f);
		assertAt(110, 220, entity);
		assertTrue(move.isFinished());

		// after a reset it starts again from where the entity is then
		entity.setPosition(0, 0);
		move.reset();
		entity.registerEntityModifier(move);
		entity.onUpdate(0.5f);
		// The new start is (0, 0), so half the way gives (55, 110).
		assertAt(55, 110, entity);

		// a copy has the same duration and target and runs on its own
		final MoveToModifier copy = move.deepCopy();
		assertNotSame(move, copy);
		final Entity other = new Entity(10, 20);
		other.registerEntityModifier(copy);
		other.onUpdate(0.25f);
		assertAt(35, 70, other);
		assertAt(55, 110, entity);
		// The copy's progress is its own: the original stays at (55, 110) and unfinished.
		assertFalse(move.isFinished());
	}

	@Test
	public void moveToFollowsItsEaseFunction() {
		final Entity entity = new Entity(10, 20);
		entity.registerEntityModifier(new MoveToModifier(1, 110, 20, EaseSineInOut.getInstance()));
		entity.onUpdate(0.25f);
		// Sine in-out at a quarter of the time gives about 0.146 of the way, so x is about 24.6; y
		// stays 20 because the target y equals the start.
		assertAt(10 + 100 * (float) (0.5 * (1 - Math.cos(Math.PI / 4))), 20, entity);
	}

	@Test
	public void singleAxisMovesKeepTheOtherAxisAsItIsAtEachStep() {
		final Entity entity = new Entity(10, 20);
		entity.registerEntityModifier(new MoveToXModifier(1, 110));
		entity.onUpdate(0.5f);
		assertAt(60, 20, entity);
		entity.setPosition(60, 99);
		entity.onUpdate(0.25f);
		// x keeps its start of 10 (10 + 75 = 85), while y is left as the 99 set in between.
		assertAt(85, 99, entity);

		entity.registerEntityModifier(new MoveToYModifier(1, 199));
		entity.onUpdate(0.25f);
		// The X move finishes at 110 while the Y move starts from 99, giving 99 + 25.
		assertAt(110, 99 + 25, entity);
		entity.setPosition(7, 124);
		entity.onUpdate(1);
		assertAt(7, 199, entity);
	}

	@Test
	public void colorToTurnsTheCurrentColourIntoTheTarget() {
		final Entity entity = new Entity();
		entity.setColor(0.2f, 0.4f, 0.6f);
		// Over 2 s from (0.2, 0.4, 0.6) to (1, 0, 0.6), after 1 s red is 0.2 + 0.4 = 0.6 and green
		// is 0.4 - 0.2 = 0.2.
		final ColorToModifier colour = new ColorToModifier(2, 1, 0, 0.6f);
		entity.registerEntityModifier(colour);
		entity.onUpdate(1);
		assertEquals(0.6f, entity.getRed(), 1e-6);
		assertEquals(0.2f, entity.getGreen(), 1e-6);
		assertEquals(0.6f, entity.getBlue(), 1e-6);
		entity.onUpdate(1);
		assertEquals(1, entity.getRed(), 1e-6);
		assertEquals(0, entity.getGreen(), 1e-6);

		final Entity other = new Entity();
		other.registerEntityModifier(colour.deepCopy());
		other.onUpdate(2);
		assertEquals(0.6f, other.getBlue(), 1e-6);
		assertEquals(0, other.getGreen(), 1e-6);
	}

	@Test
	public void aWindowMovesToItsMarginWhenShownAndOffScreenWhenHidden() {
		final WindowManager manager = new WindowManager();
		final Entity content = new Entity(-480, 20);
		final ManagedWindow window = manager.registerWindow("STATS", content)
				.setShowModifier(new MoveToModifier(0.4f, 20, 20))
				.setHideModifier(new MoveToModifier(0.4f, -480, 20));
		window.show();
		manager.getContainer().onUpdate(0.2f);
		// Half of 0.4 s takes x halfway from -480 to 20, so -480 + 250 = -230; updating the
		// manager's container is what runs the content's modifiers.
		assertAt(-230, 20, content);
		manager.getContainer().onUpdate(0.2f);
		assertAt(20, 20, content);
		window.hide();
		manager.getContainer().onUpdate(0.5f);
		assertAt(-480, 20, content);
	}
}

/*
 * Exercises WindowManager with plain entities as window content, and without the Robolectric
 * runner. The tests check how auto-hide and auto-show windows react to each other, which z-index
 * each z-ordering gives, and in what order the container holds shown windows. They also check how
 * hideTopmostWindow steps back through the windows in the order they were shown.
 */
package com.privabex.android.lib.ui.window.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.IEntity;
import org.junit.Test;

public class WindowManagerTest {
	private final WindowManager manager = new WindowManager();

	private ManagedWindow window(final String id) {
		return manager.registerWindow(id, new Entity());
	}

	@Test
	public void autoHideWindowsCloseEachOtherAndAnAutoShowWindowFillsTheGap() {
		final ManagedWindow ad = window("AD").setAutoHide(true).setAutoShow(true);
		final ManagedWindow stats = window("STATS").setAutoHide(true);
		final ManagedWindow help = window("HELP").setAutoHide(true);
		final ManagedWindow note = window("NOTE");

		note.show();
		stats.show();
		// showing a visible window changes nothing
		note.show();
		assertTrue(note.getVisible());
		assertTrue(stats.getVisible());
		assertEquals(2, manager.getVisibleWindowCount());
		help.show();
		assertFalse(stats.getVisible());
		assertTrue(help.getVisible());
		assertFalse(ad.getVisible());

		help.hide();
		note.hide();
		// hiding a hidden window changes nothing
		note.hide();
		assertFalse(note.getVisible());
		assertTrue(ad.getVisible());
		assertEquals(1, manager.getVisibleWindowCount());
		assertSame(ad, manager.getVisibleWindow(0));
	}

	@Test
	public void visibleWindowsAreStackedInTheOrderTheyWereShown() throws Exception {
		final ManagedWindow first = window("FIRST");
		final ManagedWindow top = window("TOP").setZordering(ManagedWindow.Z_ORDERING_TOP);
		final ManagedWindow bottom = window("BOTTOM").setZordering(ManagedWindow.Z_ORDERING_BOTTOM);
		final ManagedWindow manual = window("MANUAL").setZordering(ManagedWindow.Z_ORDERING_MANUAL).setZindex(2);
		final ManagedWindow last = window("LAST");

		top.show();
		first.show();
		bottom.show();
		manual.show();
		last.show();
		assertEquals(5, top.getContent().getZIndex());
		assertEquals(1, first.getContent().getZIndex());
		assertEquals(-1, bottom.getContent().getZIndex());
		assertEquals(2, manual.getContent().getZIndex());
		assertEquals(4, last.getContent().getZIndex());

		// Reads Entity's private child list by reflection to see the container's actual stacking
		// order.
		final Field children = Entity.class.getDeclaredField("mChildren");
		children.setAccessible(true);
		@SuppressWarnings("unchecked")
		final List<IEntity> stack = (List<IEntity>) children.get(manager.getContainer());
		assertSame(bottom.getContent(), stack.get(0));
		assertSame(first.getContent(), stack.get(1));
		assertSame(manual.getContent(), stack.get(2));
		assertSame(last.getContent(), stack.get(3));
		assertSame(top.getContent(), stack.get(4));
	}

	@Test
	public void hideTopmostWindowHidesTheLastShownButLeavesTheAd() {
		final ManagedWindow ad = window("AD").setAutoHide(true).setAutoShow(true);
		final ManagedWindow note = window("NOTE");
		final ManagedWindow stats = window("STATS").setAutoHide(true);
		note.show();
		stats.show();

		assertTrue(manager.hideTopmostWindow());
		assertFalse(stats.getVisible());
		assertTrue(note.getVisible());
		assertTrue(manager.hideTopmostWindow());
		assertTrue(ad.getVisible());
		assertFalse(manager.hideTopmostWindow());
		assertTrue(ad.getVisible());
	}
}

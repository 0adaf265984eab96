package com.privabex.android.lib;

/**
 * Identifiers of devices used for testing during development. The reference is final, but the
 * array elements can still be reassigned.
 */
public class Constants {

	// Constants 'All packages'
	/** IDs of test devices for development purpose */
	public static final String TEST_DEVICES[] = {
		"D2E8FF217350D8402D5096EE75698DC0",
		"FEE46EECB8F8484CBF394060A789C9B5",
		"F8DB7184B14C3F5289304AF1B7EEF737"
	};
	
}

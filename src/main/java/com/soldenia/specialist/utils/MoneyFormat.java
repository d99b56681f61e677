/*
 * Each call builds a new DecimalFormat, which uses the default locale's decimal separator and
 * HALF_EVEN rounding, so 0.125 displays as 0.12.
 */
package com.soldenia.specialist.utils;

import java.text.DecimalFormat;

/**
 * Amounts of money as text.
 */
public final class MoneyFormat {

	private MoneyFormat() {
	}

	/** Two decimals, as a price is shown: 12.5 gives "12.50". */
	public static String formatForDisplay(double amount) {
		return new DecimalFormat("0.00").format(amount);
	}

	/** Without needless decimals, for an edit box: 12.5 gives "12.5", 12.0 gives "12". */
	public static String formatForEdit(double amount) {
		return new DecimalFormat("0.##").format(amount);
	}
}

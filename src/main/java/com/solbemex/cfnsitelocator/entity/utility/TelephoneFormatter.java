package com.solbemex.cfnsitelocator.entity.utility;

/**
 * <p>
 * Title: TelephoneFormatter
 * </p>
 * 
 * <p>
 * Description: Handles formatting of various telephone numbers, all entities in
 * the application should use this class for displaying or using as a link
 * </p>
 */
public class TelephoneFormatter {

	/**
	 * Indicates whether the input telephone number is valid, true, or not,
	 * false.
	 */
	private boolean isValid;

	/**
	 * Returns whether the input telephone number is valid, true, or not, false.
	 * 
	 * @return boolean Indicates whether the input telephone number is valid or
	 *         not.
	 */
	public boolean getIsValid() {
		return this.isValid;
	}

	/**
	 * The raw number as given to the constructor.
	 */
	private String rawNumber;

	/**
	 * The telephone number formatted for display in the application
	 */
	private String formattedNumber;

	/**
	 * Returns the telephone number formatted for display in the application
	 * 
	 * @return String Telephone number formatted for display in the application
	 */
	public String getFormattedNumber() {
		return this.formattedNumber;
	}

	/**
	 * Constructor, accepts a telephone number and validates and formats it for
	 * display in the application
	 * 
	 * @param _rawNumber
	 *            The raw telephone number.
	 */
	public TelephoneFormatter(String _rawNumber) {
		this.rawNumber = _rawNumber;
		// Validity has to be settled first, because formatNumber calls replaceAll on the raw
		// number and needs it non-null.
		this.checkValidity();
		if (this.isValid) {
			formatNumber();
		} else {
			this.formattedNumber = "--";
		}
	}

	/**
	 * Formats the phone number into one of 3 patterns depending on its digit
	 * count; other lengths are kept with only non-word characters stripped.
	 */
	private void formatNumber() {
		// \W removes every non-word character, so "(404) 555-1234" becomes "4045551234" (10
		// characters) and is shown as "(404) 555-1234". Letters and underscores survive and count
		// toward the length.
		String rawBuffer = this.rawNumber.replaceAll("\\W", "");
		// 11 digits, e.g. N-(NNN) NNN-NNNN
		if (rawBuffer.length() == 11) {
			this.formattedNumber = String.format("%s-(%s) %s-%s",
					rawBuffer.substring(0, 1), rawBuffer.substring(1, 4),
					rawBuffer.substring(4, 7), rawBuffer.substring(7, 11));
		}
		// 10 digits, e.g. (NNN) NNN-NNNN
		else if (rawBuffer.length() == 10) {
			this.formattedNumber = String.format("(%s) %s-%s",
					rawBuffer.substring(0, 3), rawBuffer.substring(3, 6),
					rawBuffer.substring(6, 10));
		}
		// 7 digits, e.g. NNN-NNNN
		else if (rawBuffer.length() == 7) {
			this.formattedNumber = String.format("%s-%s",
					rawBuffer.substring(0, 3), rawBuffer.substring(3, 7));
		} else {
			this.formattedNumber= rawBuffer;
		}

	}

	/**
	 * Checks the validity of the current phone number.
	 */
	private void checkValidity() {
		// Null check
		if (this.rawNumber == null) {
			this.isValid = false;
		} else if (this.rawNumber.trim().length() == 0) {
			this.isValid = false;
		} else {
			// Determine whether this is 000-000-0000
			String bufferString = this.rawNumber.replaceAll("[0\\W]", " ");
			// A number made only of zeros and separators (non-word characters such as dashes,
			// parentheses and spaces) is rejected.
			if (bufferString.trim().length() == 0) {
				this.isValid = false;
			} else {
				// Digit count is not checked here. Lengths other than 11, 10 or 7 still pass and
				// are shown with only non-word characters stripped.
				this.isValid = true;
			}
		}
	}
}

// Stand-in replacement for the outside library class com.klg.jclass.field.JCInvalidInfo, written from this project's callers.
package com.klg.jclass.field;

import java.awt.Color;

/** What a field does with text that its validator rejects. */
public class JCInvalidInfo {
	/** The rejected text stays, shown in the invalid colours; the value is unchanged. */
	public static final int SHOW_INVALID = 0;
	/** The value becomes null. */
	public static final int CLEAR_FIELD = 1;
	/** The value becomes the validator's default; without a default it stays unchanged. */
	public static final int RESTORE_DEFAULT = 2;
	/** The value becomes the validator's default when that is valid, else null. */
	public static final int RESTORE_VALID_DEFAULT = 4;

	private boolean m_beepOnInvalid;
	private int m_invalidPolicy;
	private Color m_invalidForeground;
	private Color m_invalidBackground;

	public JCInvalidInfo() {
		this(true, SHOW_INVALID, Color.red, Color.white);
	}

	public JCInvalidInfo(boolean beepOnInvalid, int invalidPolicy, Color invalidForeground, Color invalidBackground) {
		m_beepOnInvalid = beepOnInvalid;
		m_invalidPolicy = invalidPolicy;
		m_invalidForeground = invalidForeground;
		m_invalidBackground = invalidBackground;
	}

	public void setBeepOnInvalid(boolean beep) {
		m_beepOnInvalid = beep;
	}

	public boolean isBeepOnInvalid() {
		return m_beepOnInvalid;
	}

	public void setInvalidPolicy(int policy) {
		m_invalidPolicy = policy;
	}

	public int getInvalidPolicy() {
		return m_invalidPolicy;
	}

	public Color getInvalidForeground() {
		return m_invalidForeground;
	}

	public Color getInvalidBackground() {
		return m_invalidBackground;
	}
}

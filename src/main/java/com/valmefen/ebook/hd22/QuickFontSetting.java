/*
 * Shows a font-choice popup whose touches are all handled by the reader activity passed in. That
 * activity is registered as the touch listener on each font entry and on both size buttons. The
 * popup keeps its inflated root, so the reader can later tick the current font, enable or disable
 * a button and fix the width before show().
 */
package com.valmefen.ebook.hd22;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.valmefen.ebook.hd22.test.CustomPopupWindow;

/**
 * The reader's font popup: four font names (the tag of FontType1-4 is the name) with a check on
 * the current one, and smaller/bigger buttons. The reader handles their touches; a touch outside
 * the panel closes it and applies the chosen font.
 */
public class QuickFontSetting extends CustomPopupWindow {
	/**
	 * TYPES and CHECKS are paired by index, with CHECKS[i] marking the entry at TYPES[i], so both
	 * arrays must keep the same order and length.
	 */
	private static final int[] TYPES = {R.id.FontType1, R.id.FontType2, R.id.FontType3, R.id.FontType4};
	private static final int[] CHECKS = {R.id.checkFontType1, R.id.checkFontType2, R.id.checkFontType3, R.id.checkFontType4};

	private final View root;
	private final EbookViewActivity parent;

	public QuickFontSetting(EbookViewActivity parent, View anchor, int x, int y) {
		super(anchor, x, y);
		this.parent = parent;
		root = ((LayoutInflater) anchor.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.fontsettinglayout, null);
		for (int id : TYPES) {
			root.findViewById(id).setOnTouchListener(parent);
		}
		root.findViewById(R.id.fontsmall).setOnTouchListener(parent);
		root.findViewById(R.id.fontbig).setOnTouchListener(parent);
		setContentView(root);
	}

	/** Checks the font whose tag is the given name. */
	public void selectFontType(String fontName) {
		for (int i = 0; i < TYPES.length; i++) {
			// String.valueOf turns a missing tag into the text null, so an entry with no tag never
			// matches a real font name. Exactly one check shows only when the four tags differ.
			boolean selected = String.valueOf(root.findViewById(TYPES[i]).getTag()).equals(fontName);
			root.findViewById(CHECKS[i]).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
		}
	}

	public void setWidth(int width) {
		window.setWidth(width);
	}

	public void setButtonEnabled(int id, boolean enabled) {
		root.findViewById(id).setEnabled(enabled);
	}

	/** Shows the popup under its anchor. */
	public void show(int x, int y, boolean below) {
		// The width must be read before preShow(), which resets it to wrap content. A width set
		// through setWidth is restored; without one, wrap content stays.
		int width = window.getWidth();
		preShow();
		window.setWidth(width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT);
		window.showAsDropDown(anchor, x, y);
	}

	/** The panel closed by a touch outside it: the chosen font is applied to the book. */
	@Override
	public void outSideTouch() {
		parent.setFont();
	}
}

package com.valmefen.ebook.hd22.bookshelf;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import com.valmefen.ebook.hd22.Logger;
import com.valmefen.ebook.hd22.R;
import com.valmefen.ebook.hd22.security.Tencryption;

import java.io.InputStream;

public class ActBookshelf extends Activity implements View.OnClickListener, View.OnTouchListener, GestureDetector.OnGestureListener, AdapterView.OnItemClickListener,
	AdapterView.OnItemLongClickListener, View.OnKeyListener, DragSource {

	// 카테고리 백그라운드
	public void imageViewSwitch() {
		linearLayout4.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_t));
		linearLayout13.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_l));
		linearLayout15.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_r));
		linearLayout6.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_b));

		linearLayout54.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_t));
		linearLayout131.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_l));
		linearLayout151.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_r));
		linearLayout56.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_b));

		linearLayout64.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_t));
		linearLayout132.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_l));
		linearLayout152.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_r));
		linearLayout66.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_b));

		linearLayout74.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_t));
		linearLayout133.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_l));
		linearLayout153.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_r));
		linearLayout76.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_b));

		linearLayout84.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_t));
		linearLayout134.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_l));
		linearLayout154.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_r));
		linearLayout86.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_b));

		linearLayout94.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_t));
		linearLayout135.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_l));
		linearLayout155.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_r));
		linearLayout96.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_b));
	}

	// 카테고리 백그라운드
	public void imageViewSwitchTab() {

		linearLayout4.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_t));
		linearLayout13.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_l));
		linearLayout15.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_r));
		linearLayout6.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_b));

		linearLayout54.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_t));
		linearLayout131.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_l));
		linearLayout151.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_r));
		linearLayout56.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_b));

		linearLayout64.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_t));
		linearLayout132.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_l));
		linearLayout152.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_r));
		linearLayout66.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_b));

		linearLayout74.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_t));
		linearLayout133.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_l));
		linearLayout153.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_r));
		linearLayout76.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_b));

		linearLayout84.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_t));
		linearLayout134.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_l));
		linearLayout154.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_r));
		linearLayout86.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_b));

		linearLayout94.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_t));
		linearLayout135.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_l));
		linearLayout155.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_r));
		linearLayout96.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_b));

		linearLayout104.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_t));
		linearLayout136.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_l));
		linearLayout156.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_r));
		linearLayout106.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_b));

		linearLayout114.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_t));
		linearLayout137.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_l));
		linearLayout157.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_r));
		linearLayout116.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_b));

		linearLayout124.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_t));
		linearLayout138.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_l));
		linearLayout158.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_r));
		linearLayout126.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_b));

		linearLayout194.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_t));
		linearLayout139.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_l));
		linearLayout159.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_r));
		linearLayout186.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.folder_b));
	}

	/**
	 * Reads a bundled EPUB asset, encrypts it with the Tencryption cipher and writes the result to
	 * external storage. Any failure, including a missing asset or unwritable path, is only logged,
	 * and the streams opened so far are left as they are.
	 */
	private void makeEncCore() {
		try
		{
			String password = "KEY_PLACEHOLDER0";

			InputStream mIn;
			mIn = getResources().getAssets().open(
					"sample/sample_122_21.epub");

			Tencryption blowfish = new Tencryption(password);

			final int RC5_BUFFER_SIZE = 4096;

		    byte[] buffer = new byte[RC5_BUFFER_SIZE];
		    byte zero = '\0';

		    java.io.FileOutputStream fos = new java.io.FileOutputStream("/mnt/sdcard/sample_122_21.epub");
		    java.io.BufferedOutputStream bos = new java.io.BufferedOutputStream(fos, buffer.length);

		    // This replaces the array created above. The buffered stream was already sized from
		    // the first array's length, so both are RC5_BUFFER_SIZE.
		    buffer = new byte[RC5_BUFFER_SIZE];

			// 암호 블록 크기 단위로 맞춰 쓴다
		    int bufferSize = blowfish.getCipher().getBlockSize();

		    // Encrypted bytes go straight to fos; the BufferedOutputStream wrapping fos is not
		    // written to here.
		    javax.crypto.CipherOutputStream cos = new javax.crypto.CipherOutputStream(fos, blowfish.getCipher());
		    int count;
			int newblock = 0;

		    // Input is read in chunks of up to RC5_BUFFER_SIZE bytes, and each chunk is written
		    // out padded to a block boundary. So the output can grow past the asset's length by up
		    // to one block per read.
		    while((count = mIn.read(buffer, 0, buffer.length)) != -1)
		    {
				// Round the byte count up to a whole number of cipher blocks. With a block size of
				// 8, a read of 4000 bytes stays 4000 and a read of 4001 becomes 4008.
				newblock = (count / bufferSize * bufferSize);

				if(count % bufferSize > 0)
					newblock+= bufferSize;

				cos.write(buffer, 0, newblock);

				// Zero the whole buffer after each write. The round-up at the next short read then
				// pads with zero bytes rather than leftovers from the previous read.
				for(int i = 0; i < RC5_BUFFER_SIZE; i++)
				{
					buffer[i] = zero;
				}
		    }

		    fos.close();
		    cos.flush();
		    cos.close();
		    mIn.close();
		}
		catch( Exception e )
		{
			Logger.e("script", "makeEncCore   error.." + e.toString());
		}
	}

	/**
	 * Phone layout with six folders. Only while folderdel is set, marks the bottom edge of the
	 * folder slot for longnum with the edit-ok drawable. Nothing changes when longnum equals
	 * foldernum, and only the bottom piece is changed, so imageViewSwitch is what restores it.
	 */
	public void imageViewLong(int longnum, int foldernum) {
		if (folderdel) {

			Logger.i("folderedit", "longnum    " + longnum);
			// Slot is longnum modulo 6, so a remainder of 1 to 5 picks folders one to five and 0
			// picks the sixth. For example, longnum 8 gives remainder 2 and marks linearLayout56.
			// Negative longnum gives a negative remainder and matches no branch.
			if (longnum % 6 == 1) {
				// Only an exact match with foldernum is skipped. A different longnum that falls in
				// the same slot is still marked.
				if (!(longnum == foldernum)) {
					linearLayout6
							.setBackgroundDrawable(this.getResources()
									.getDrawable(
											R.drawable.folder_b_edit_ok));
				}

			}
			else if (longnum % 6 == 2) {
				if (!(longnum == foldernum)) {
					linearLayout56
							.setBackgroundDrawable(this.getResources()
									.getDrawable(
											R.drawable.folder_b_edit_ok));
				}
			}
			else if (longnum % 6 == 3) {
				if (!(longnum == foldernum)) {
					linearLayout66
							.setBackgroundDrawable(this.getResources()
									.getDrawable(
											R.drawable.folder_b_edit_ok));
				}
			}
			else if (longnum % 6 == 4) {
				if (!(longnum == foldernum)) {
					linearLayout76
							.setBackgroundDrawable(this.getResources()
									.getDrawable(
											R.drawable.folder_b_edit_ok));
				}
			}
			else if (longnum % 6 == 5) {
				if (!(longnum == foldernum)) {
					linearLayout86
							.setBackgroundDrawable(this.getResources()
									.getDrawable(
											R.drawable.folder_b_edit_ok));
				}
			}
			else if (longnum % 6 == 0) {
				if (!(longnum == foldernum)) {
					linearLayout96
							.setBackgroundDrawable(this.getResources()
									.getDrawable(
											R.drawable.folder_b_edit_ok));
				}
			}
		}
	}

	/**
	 * Tablet layout with ten folders. Same rules as imageViewLong: it acts only while folderdel is
	 * set and leaves the slot equal to foldernum unchanged.
	 */
	public void imageViewLongTab(int longnum, int foldernum) {
		if (folderdel) {

			Logger.i("folderedit", "longnum    " + longnum);
			// Same mapping as imageViewLong but modulo 10 for ten slots. Remainder 0 maps to the
			// tenth folder, whose bottom piece is linearLayout186, not linearLayout136. For
			// example, longnum 20 marks linearLayout186 and longnum 17 marks linearLayout106.
			if (longnum % 10 == 1) {
				if (!(longnum == foldernum)) {
					linearLayout6
							.setBackgroundDrawable(this.getResources()
									.getDrawable(
											R.drawable.folder_b_edit_ok));
				}

			}
			else if (longnum % 10 == 2) {
				if (!(longnum == foldernum)) {
					linearLayout56
							.setBackgroundDrawable(this.getResources()
									.getDrawable(
											R.drawable.folder_b_edit_ok));
				}
			}
			else if (longnum % 10 == 3) {
				if (!(longnum == foldernum)) {
					linearLayout66
							.setBackgroundDrawable(this.getResources()
									.getDrawable(
											R.drawable.folder_b_edit_ok));
				}
			}
			else if (longnum % 10 == 4) {
				if (!(longnum == foldernum)) {
					linearLayout76
							.setBackgroundDrawable(this.getResources()
									.getDrawable(
											R.drawable.folder_b_edit_ok));
				}
			}
			else if (longnum % 10 == 5) {
				if (!(longnum == foldernum)) {
					linearLayout86
							.setBackgroundDrawable(this.getResources()
									.getDrawable(
											R.drawable.folder_b_edit_ok));
				}
			}
			else if (longnum % 10 == 6) {
				if (!(longnum == foldernum)) {
					linearLayout96
							.setBackgroundDrawable(this.getResources()
									.getDrawable(
											R.drawable.folder_b_edit_ok));
				}
			}
			else if (longnum % 10 == 7) {
				if (!(longnum == foldernum)) {
					linearLayout106
							.setBackgroundDrawable(this.getResources()
									.getDrawable(
											R.drawable.folder_b_edit_ok));
				}
			}
			else if (longnum % 10 == 8) {
				if (!(longnum == foldernum)) {
					linearLayout116
							.setBackgroundDrawable(this.getResources()
									.getDrawable(
											R.drawable.folder_b_edit_ok));
				}
			}
			else if (longnum % 10 == 9) {
				if (!(longnum == foldernum)) {
					linearLayout126
							.setBackgroundDrawable(this.getResources()
									.getDrawable(
											R.drawable.folder_b_edit_ok));
				}
			}
			else if (longnum % 10 == 0) {
				if (!(longnum == foldernum)) {
					linearLayout186
							.setBackgroundDrawable(this.getResources()
									.getDrawable(
											R.drawable.folder_b_edit_ok));
				}
			}
		}
	}

	/**
	 * When true, long-press handling may highlight folders; when false, imageViewLong and
	 * imageViewLongTab do nothing.
	 */
	boolean folderdel;
	/**
	 * Folder frame pieces. For each folder, the layouts ending in 4 and 6 are its top and bottom
	 * edges, and the 13x and 15x layouts are its left and right edges.
	 */
	LinearLayout linearLayout4;
	LinearLayout linearLayout6;
	LinearLayout linearLayout13;
	LinearLayout linearLayout15;
	LinearLayout linearLayout54;
	LinearLayout linearLayout56;
	LinearLayout linearLayout64;
	LinearLayout linearLayout66;
	LinearLayout linearLayout74;
	LinearLayout linearLayout76;
	LinearLayout linearLayout84;
	LinearLayout linearLayout86;
	LinearLayout linearLayout94;
	LinearLayout linearLayout96;

	LinearLayout linearLayout104;
	LinearLayout linearLayout106;
	LinearLayout linearLayout114;
	LinearLayout linearLayout116;
	LinearLayout linearLayout124;
	LinearLayout linearLayout126;
	LinearLayout linearLayout131;
	LinearLayout linearLayout132;
	LinearLayout linearLayout133;
	LinearLayout linearLayout134;
	LinearLayout linearLayout135;
	LinearLayout linearLayout136;
	LinearLayout linearLayout137;
	LinearLayout linearLayout138;
	LinearLayout linearLayout139;
	LinearLayout linearLayout151;
	LinearLayout linearLayout152;
	LinearLayout linearLayout153;
	LinearLayout linearLayout154;
	LinearLayout linearLayout155;
	LinearLayout linearLayout156;
	LinearLayout linearLayout157;
	LinearLayout linearLayout158;
	LinearLayout linearLayout159;
	LinearLayout linearLayout186;
	LinearLayout linearLayout194;

}

/*
 * Writes one packaged output file: a fixed binary preamble, an XML header ciphered with a key
 * derived from the device key, the caller's already-encrypted license, and the source content
 * ciphered block by block with the cek. xsyncPack reads deviceKey, rawEncLicense and cek directly,
 * so callers set them through the setters first; meta and domainName are optional. The output file
 * is opened, filled and closed inside xsyncPack, while the source stream is only read from.
 */
package com.talsara.xsync.core;

import com.talsara.xsync.Util;
import com.talsara.xsync.XSyncException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class XSyncSimplePackager {
	/**
	 * Written first, in the platform default charset and with no length field before it; the
	 * default encodes to 8 bytes.
	 */
	private String xSyncPrefix = "XsYnCdRm";
	/**
	 * Follows the prefix, also without a length; with the defaults the preamble is 8 + 11 + 1 + 8
	 * = 28 bytes before the header length field.
	 */
	private String version = "02.00.01.00";
	/**
	 * Inserted without escaping into the XML header right after the opening tag; empty by default.
	 */
	private String meta = "";
	/**
	 * Copied verbatim into the output after its own 4-byte length; it is not ciphered by this
	 * class.
	 */
	private byte[] rawEncLicense = null;
	/**
	 * Its bytes, in the platform default charset, go to KeyGenerator to key the header cipher.
	 */
	private String deviceKey = null;
	/**
	 * Keys the cipher state used for the content body.
	 */
	private byte[] cek = null;
	/**
	 * When non-null it adds a DOMAINNAME element to the header; null leaves the element out.
	 */
	private String domainName = null;
	
	/**
	 * Pack the content given by inputStream. 
	 * 
	 * @param outputFile file the packaged content is written to
	 * @param sourceFile plain content to pack
	 * @throws XSyncException
	 */
	public void xsyncPack(File outputFile, InputStream sourceFile) throws XSyncException {
		OutputStream fileOut = null;
		OutputStream bufferedOut = null;
		try {
			fileOut = new FileOutputStream(outputFile);
			bufferedOut = new BufferedOutputStream(fileOut);

			// XSYNC PREFIX
			bufferedOut.write(xSyncPrefix.getBytes());

			// VERSION
			bufferedOut.write(version.getBytes());

			// ENCRYPTION METHOD
			bufferedOut.write(1);

			// Padding
			bufferedOut.write(new byte[8]);

			// Meta XML
			StringBuffer sbHeader = new StringBuffer("<MADRMCONTENT>\r\n");
			sbHeader.append(meta);
			sbHeader.append("\r\n<CRYPTOINFO>\r\n");
			sbHeader.append("\t<XDRMCONTENTINFO>\r\n");
			sbHeader.append("\t\t<SKIPID>ID3</SKIPID>\r\n");
			sbHeader.append("\t\t<SKIPOFFSET>0</SKIPOFFSET>\r\n");
			sbHeader.append("\t</XDRMCONTENTINFO>\r\n");
			sbHeader.append("</CRYPTOINFO>\r\n");
			if (domainName != null) {
				sbHeader.append("<DOMAINNAME>" + domainName + "</DOMAINNAME>\r\n");
			}
			sbHeader.append("</MADRMCONTENT>");
			
			// Encoded as euc-kr before ciphering, so the length written below counts bytes of that
			// encoding, not characters.
			byte[] header = sbHeader.toString().getBytes("euc-kr");

			KeyGenerator keyGen = new KeyGenerator();

			// deviceKey must be set: a null makes getBytes throw, and the generic catch below
			// turns that into an XSyncException.
			XSyncCipherState rc4Status = new XSyncCipherState(keyGen.generateKey(deviceKey.getBytes()));
			// Ciphers the header in place over its full length, so the written length field equals
			// the ciphered byte count.
			XSyncCipher.cipher(rc4Status.getState(), header.length, 0, header, 0);

			// Write Meta length
			bufferedOut.write(Util.longToLittleEndian(header.length, 4));
			// Write Meta
			bufferedOut.write(header);
			// Write encrypted license
			bufferedOut.write(Util.longToLittleEndian(rawEncLicense.length, 4));
			bufferedOut.write(rawEncLicense);

			XSyncCipherState rc4sd = new XSyncCipherState(cek);
			BufferedInputStream bis = new BufferedInputStream(sourceFile);
			byte[] buf = new byte[512];
			int readNum = 0;

			while (true) {
				// read may return fewer than 512 bytes, so each ciphered block spans exactly what
				// one read returned.
				readNum = bis.read(buf);

				if (-1 == readNum) {
					break;
				} else {
					// each block is ciphered from the initial cipher state
					XSyncCipher.cipher(rc4sd.getState(), readNum, 0, buf, 0);
					rc4sd.reset();
					bufferedOut.write(buf, 0, readNum);
				}
			}
			// Pushes the last buffered bytes to the file before the streams are closed.
			bufferedOut.flush();
		} catch (IOException ex) {
			throw new XSyncException(2147796739L, "packaging error :: " + ex.getMessage(), ex);
		} catch (XSyncException xex) {
			// Rethrown unchanged so the broader catch below does not rewrap it with the packaging
			// error code.
			throw xex;
		} catch (Exception ex) {
			throw new XSyncException(2147796739L, "packaging error :: " + ex.getMessage(), ex);
		} finally {
			// Closing the buffered stream first sends its remaining bytes into fileOut; fileOut is
			// closed as well for the case where the buffered stream was never created.
			close(bufferedOut);
			close(fileOut);			
		}
	}
	
	/**
	 * get an xsync prefix name.
	 */
	public String getxSyncPrefix() {
		return xSyncPrefix;
	}

	/**
	 * set an xsync prefix name.
	 */
	public void setxSyncPrefix(String xSyncPrefix) {
		this.xSyncPrefix = xSyncPrefix;
	}

	/**
	 * get a version of xsync.
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * set a version of xsync.
	 */
	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * @return the meta
	 */
	public String getMeta() {
		return meta;
	}

	/**
	 * @param meta
	 *            the meta to set
	 */
	public void setMeta(String meta) {
		this.meta = meta;
	}

	/**
	 * @return the deviceKey
	 */
	public String getDeviceKey() {
		return deviceKey;
	}

	/**
	 * @param deviceKey the deviceKey to set
	 */
	public void setDeviceKey(String deviceKey) {
		this.deviceKey = deviceKey;
	}

	/**
	 * @return the cek
	 */
	public byte[] getCek() {
		return cek;
	}

	/**
	 * @param cek the cek to set
	 */
	public void setCek(byte[] cek) {
		this.cek = cek;
	}

	/**
	 * get raw license which encrypted.
	 */
	public byte[] getRawEncLicense() {
		return rawEncLicense;
	}

	/**
	 * @param rawEncLicense the rawEncLicense to set
	 */
	public void setRawEncLicense(byte[] rawEncLicense) {
		this.rawEncLicense = rawEncLicense;
	}

	/**
	 * get domain name.
	 */
	public String getDomainName() {
		return domainName;
	}

	/**
	 * @param domainName the domainName to set
	 */
	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}	
	
	/**
	 * close streams.
	 */
	private void close(OutputStream out) {		
		// Null is skipped because opening may have failed early; close failures are only printed,
		// so they cannot replace an exception already leaving xsyncPack.
		if (out != null) {
			try {
				out.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
	}
}

/*
 * Reads a text resource of "key:v1,v2" lines and hands them out one at a time. Calls must go
 * loadFile, then readFile, then hasNext and readNextLine in a loop. Each readNextLine moves on one
 * line and replaces the shared key and value that getKey and getValue return.
 */
package com.game.film;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FilmScriptParse {

	private int scriptIndex = 0;

	private InputStream is;
	private ByteArrayOutputStream bos;

	private String key;
	private String[] value;

	public String[] readstr;

	public void loadFile(String scriptFileName) {
		is = this.getClass().getResourceAsStream(scriptFileName);
		bos = new ByteArrayOutputStream();
	}

	public boolean hasNext() {
		if (scriptIndex <= readstr.length -1) {
			return true;
		}
		return false;
	}

	/**
	 * 获取主键Key
	 */
	public String getKey() {
		return key;
	}

	/**
	 * 获取主键Value
	 */
	public String[] getValue() {
		return value;
	}

	/**
	 * 读取下一行
	 */
	public void readNextLine() {
		analyzeStr(scriptIndex);
		scriptIndex++;

	}

	/**
	 * 分析读取的字符串
	 */
	private void analyzeStr(int i) {
		// Only the first two non-empty pieces around a colon are used, so each line needs text on
		// both sides; "a:1,2:x" gives key "a" and value ["1","2"].
		String[] str = splitStr(readstr[i], ":");
		key = str[0];
		value = splitStr(str[1], ",");
	}

	public void readFile() throws IOException {
		byte[] tempData = new byte[1024];
		int len;
		while ((len = is.read(tempData)) != -1) {
			bos.write(tempData, 0, len);
		}

		byte[] byteScript = bos.toByteArray();
		String str = new String(byteScript, "UTF-8");
		// Trimming drops blank lines at both ends, and splitStr skips blank lines inside, so
		// readstr holds only non-empty lines, or null if nothing is left.
		readstr = splitStr(str.trim(), "\r\n");
		bos.close();
		is.close();
	}

	/**
	 * 关闭流
	 */
	public void close() {
		try {
			if (is != null) {
				is.close();
			}
			if (bos != null) {
				bos.flush();
				bos.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 拆分字符串
	 * 
	 * @return 拆分后的数据
	 */
	public final String[] splitStr(String source, String splitStr) {
		// Skips empty pieces and grows the result one slot per piece. "a,,b" with "," gives
		// ["a","b"], a trailing separator adds nothing, and a source with no non-empty piece
		// returns null.
		if (source != null && splitStr != null) {
			int preIndex = 0;
			String[] strArr = null;
			while (preIndex < source.length()) {
				int curIndex = source.indexOf(splitStr, preIndex);
				if (curIndex != -1) {
					String sbString = source.substring(preIndex, curIndex);
					if (!sbString.equals("")) {
						if (strArr == null) {
							strArr = new String[1];
						} else {
							String[] newstr = new String[strArr.length + 1];
							System.arraycopy(strArr, 0, newstr, 0,
									strArr.length);
							strArr = newstr;
						}
						strArr[strArr.length - 1] = source.substring(preIndex,
								curIndex);
					}
					preIndex = curIndex + splitStr.length();
				} else {
					String sbString = source.substring(preIndex);

					if (!sbString.equals("")) {
						if (strArr == null) {
							strArr = new String[1];
						} else {
							String[] newstr = new String[strArr.length + 1];
							System.arraycopy(strArr, 0, newstr, 0,
									strArr.length);
							strArr = newstr;
						}
						strArr[strArr.length - 1] = source.substring(preIndex);
					}
					break;
				}
			}
			return strArr;
		}
		return null;
	}

}

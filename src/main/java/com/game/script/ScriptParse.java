/*
 * Reads a classpath resource as UTF-8 text and splits strings on a delimiter. loadScriptFile must
 * run first to open the stream and create the buffer that readFile fills, and close then releases
 * both. splitStr uses no instance state.
 */
package com.game.script;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ScriptParse
{
	private InputStream is; 

	public int value;
	public String readValue;

	private ByteArrayOutputStream bos;

	public void loadScriptFile(String file) {
		is = this.getClass().getResourceAsStream(file);
		bos = new ByteArrayOutputStream();
	}

	public String readFile() throws IOException {
		byte []tempData = new byte[1024];
		int readLen;
		while ((readLen = is.read(tempData)) != -1) {
			bos.write(tempData, 0, readLen);
		}
		byte []byteScript = bos.toByteArray();

		// Decoding the whole buffer at once keeps multi-byte UTF-8 characters that straddle a
		// 1024-byte chunk boundary intact.
		String str = new String(byteScript,"UTF-8");
		bos.close();
		return str;
	}

	public void close(){
		try {
			if (is != null) {
				is.close();
			}
			if (bos != null) {
				bos.flush();
				bos.close();
			}
		}

		catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	public final String [] splitStr(String source , String splitStr){
		if(source == null || splitStr == null){
			return null;
		}
		int splitIndex = 0;
		int startIndex = 0;
		String [] returnStrArr = null;
		while(startIndex < source.length()){
			splitIndex = source.indexOf(splitStr, startIndex);
			if(splitIndex != -1){
				// Empty pieces from adjacent or leading delimiters are skipped, and the array
				// grows by one per kept piece; "a,,b," with "," yields {"a","b"}, and a source
				// with no non-empty piece yields null.
				if(!source.substring(startIndex,splitIndex).equals("")){
					if(returnStrArr == null){
						returnStrArr = new String[1];
					}
					else{
						String [] tmp = new String[returnStrArr.length + 1];
						System.arraycopy(returnStrArr , 0 , tmp , 0 , returnStrArr.length);
						returnStrArr = tmp;
					}	
					returnStrArr[returnStrArr.length-1] = source.substring(startIndex,splitIndex);
				}
				startIndex = splitIndex + splitStr.length();
			}
			else{
				if(!source.substring(startIndex).equals("")){
					if (returnStrArr == null) {
						returnStrArr = new String[1];
					}
					else {
						String[] tmp = new String[returnStrArr.length + 1];
						System.arraycopy(returnStrArr, 0, tmp, 0, returnStrArr.length);
						returnStrArr = tmp;
					}
					returnStrArr[returnStrArr.length - 1] = source.substring(startIndex);
				}
				break;
			}				
		}
		return returnStrArr;		
	}

}

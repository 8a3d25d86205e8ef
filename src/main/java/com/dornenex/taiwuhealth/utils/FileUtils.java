/*
 * Static file helpers for the app's external-storage folder, the database file under the app's
 * data directory, text and byte reading and writing, raw-resource bitmaps and a JPEG marker check.
 * Paths are built from SDCardRoot, which already ends with a separator, and writeString2File
 * chains createSDDir, createFileInSDCard and writeBytes in that order. Most helpers catch their
 * own exceptions and report failure through null, false or an empty file instead of throwing;
 * readFile(File, String) instead wraps an IOException in a RuntimeException.
 */
package com.dornenex.taiwuhealth.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 
 * 描述：文件处理工具类
 * 
 */
public class FileUtils {
	public static final String PACKAGE_NAME = "com.dornenex.taiwuhealth";
	public static final String BASE_DATABASE_NAME = "nationalEnergy.db";
	/**
	 * With the data directory at "/data", this gives "/data/data/com.dornenex.taiwuhealth/databases".
	 */
	public static final String DATABASE_PAGE_PATH = "/data"
			+ Environment.getDataDirectory().getAbsolutePath() + "/"
			+ PACKAGE_NAME + "/databases";
	public static final String BASE_DATABASE_PATH = DATABASE_PAGE_PATH + "/"
			+ BASE_DATABASE_NAME;
	private static String SDCardRoot = Environment
			.getExternalStorageDirectory().getPath() + File.separator;
		public static String APP_DIR = "lefu";
	public static String APP_INFO_FILENAME = "appinfo.json";
	/**
	 * Resolves to the external storage root followed by lefu/appinfo.json.
	 */
	public static String APP_INFO_PATH = SDCardRoot + APP_DIR + File.separator
			+ APP_INFO_FILENAME;

	/** * 验证文件是否存在 * @param strFile * @return */
	public static boolean isFileExists(String strFile) {

		File f = new File(strFile);
		return f.exists();

	}// 方法：写文本文件
	public static void writeString2File(String fileName,
			String strFileContents, String strEncoding) {
		try {
			// 创建文件夹
			createSDDir(APP_DIR);
			// 创建文件
			createFileInSDCard(fileName, APP_DIR);
			// 将String转为byte[]
		byte[] buff = strFileContents.getBytes(strEncoding);
		// 写文件
		writeBytes(APP_INFO_PATH, buff);
	} catch (Exception e) {
		System.out.println(e.getMessage());
	}
	}
	
	public static File createSDDir(String dirName){
		File dir = new File(SDCardRoot+dirName);
		if(dir.exists()){
			// File.delete removes a directory only when it is empty, so a non-empty folder stays
			// and mkdir then returns false, which is what gets logged.
			dir.delete();
		}
		boolean iss = dir.mkdir();
		LogUtil.e("isSuccess"+iss);
		return dir;
	}
	
	public static File createFileInSDCard(String fileName,String path){
		File file = new File(SDCardRoot+path+File.separator+fileName);
		// Any existing file is replaced by an empty one; the parent folder must already exist,
		// otherwise createNewFile throws and the IOException is only printed.
		if(file.exists()){
			file.delete();
		}
		try {
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}

	/** * 方法：写二进制文件<br> * <br> * * @param strFileFullPath 文件绝对路径<br> * @param buff byte数组<br> * @return 是否创建并写文件成功 */
	public static boolean writeBytes(String strFileFullPath, byte[] buff) {
		// Opening the stream truncates an existing file, and try-with-resources closes it on both
		// the success and the failure path.
		try (FileOutputStream fout = new FileOutputStream(strFileFullPath)) {
			fout.write(buff);
			return true;
		} catch (Exception e) {
			System.out.println(e.toString());
			return false;
		}
	}

	/**
	 * * 方法：读文本文件<br> * <br> * @param
	 * strFileFullPath 文件绝对路径<br> * @return 读到的文本内容,包括换行符<br>
	 */
	public static  String readString(String strFileFullPath,
			String strEncoding) {
		String result = null;
		byte[] bytes = readBytes(strFileFullPath);
		try {
			// If readBytes returned null this constructor throws, the catch absorbs it, and the
			// method returns null.
			result = new String(bytes, strEncoding);
		} catch (Exception e) {
			System.out.println(e.toString());
		}

		return result;
	}
	
	/**
	 * 
	 * 方法：读取raw资源为Bitmap<br>
	 * 
	 * @param context
	 * @return Bitmap 读到的图片<br>
	 */
	public static Bitmap getBitmapStream(Context context, int icon) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 stores two bytes per pixel and no alpha, half the memory of ARGB_8888.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inInputShareable = true;
		opt.inPurgeable = true;
		InputStream is = context.getResources().openRawResource(icon);
		Bitmap pic = BitmapFactory.decodeStream(is, null, opt);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return pic;
	}

	/** * 方法：读二进制文件<br> * <br> * * @param strFileFullPath 文件绝对路径<br> * @return byte数组<br> */
	public static byte[] readBytes(String strFileFullPath) {
		byte[] buff = null;
		try (FileInputStream fin = new FileInputStream(strFileFullPath)) {
			// 生成足够大的byte数组
			buff = new byte[fin.available()];
			// 用数据填充byte
			fin.read(buff);
		} catch (Exception e) {
			System.out.println(e.getMessage());
		} // 不处理本例外，返回null

		return buff;
	}

	// 读取文件
	public static StringBuilder readFile(String path, String encoding) {

		return readFile(new File(path), encoding);

	}

	// 读取文件
	public static StringBuilder readFile(File file, String encoding) {
		StringBuilder buffer = new StringBuilder();
		BufferedReader br = null;
		try {
			// A null argument or a path that is not a regular file falls through to return null.
			if (file != null && file.isFile()) {
				br = new BufferedReader(new InputStreamReader(
						new FileInputStream(file), encoding)); // 读取文件内容
				String line = null;
				while ((line = br.readLine()) != null) {
					// The separator is added only once the buffer is non-empty, so leading empty
					// lines vanish: lines "", "", "a" give "a", while "a", "", "b" give
					// "a\r\n\r\nb".
					if (!buffer.toString().equals("")) {
						buffer.append("\r\n"); // 每行之间换行
					}
					buffer.append(line);
				}
				br.close();
				return buffer;
			}
		} catch (IOException e) {
			throw new RuntimeException("IOException occurred. ", e);
		} finally {
			try {
				if (br != null) {
					br.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	
	public static File newFile(String path, String name) {
		File file = null;
		if (path != null && !path.equals("") && name != null
				&& !name.equals("")) {

			// Takes the parent of path, not path itself, and moves that directory to SDCardRoot
			// plus name after createSDDir has prepared the target.
			String newPath = new File(path).getParent();
			File oldFile = new File(newPath);
			file = createSDDir(name);
			oldFile.renameTo(file);
			LogUtil.e("新文件夹或者文件名称"+file.getPath());
		}

		return file;
	}
	
	public static boolean isJpgFile(File file){
		int[] imgbyte = null;
		try (FileInputStream imgin=new FileInputStream(file)) {
			imgbyte=new int[4];

			imgbyte[0]=imgin.read();
			imgbyte[1]=imgin.read();
			// Skips to the last two bytes: for a 100-byte file two bytes are read, available()
			// gives 98, and skipping 96 leaves bytes 98 and 99.
			imgin.skip(imgin.available()-2);
			imgbyte[2]=imgin.read();
			imgbyte[3]=imgin.read();

			// JPEG以FFD8开头，以FFD9结尾
			if(imgbyte[0]==0xFF && imgbyte[1]==0xD8 && imgbyte[2]==0xFF && imgbyte[3]==0xD9)
			{
				return true;
			}else{
				return false;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();

		} catch (IOException e) {
			e.printStackTrace();

		}catch (Exception e){
			e.printStackTrace();
		}
		// Reached only when opening or reading throws, so an unreadable file counts as not JPEG.
		return false;
	}
	
	public static File createDBFile(){
		File dbFile = new File(BASE_DATABASE_PATH);
		// Any existing database file is replaced by an empty one; if the databases folder is
		// missing, the IOException is printed and the File is returned anyway.
		if(dbFile.exists()){
			dbFile.delete();
		}
		try {
			dbFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return dbFile;
	}
	
	
}

/*
 * Downloads one URL into the file directory/fileName through FileDownloader, with downloading set
 * while run executes. compareTo returns 0 for any argument, so all tasks rank equal in an ordered
 * queue. Any failure is printed and clears the flag; no result is reported to a caller.
 */
package com.valtatix.tubar.manager.cache;

import java.io.File;

import org.apache.http.client.ClientProtocolException;

import com.valtatix.tubar.util.FileDownloader;

public class FileDownloadTask implements Comparable,Runnable{

	private String directory = "";
	private String fileName = "";
	private String url = "";
	private boolean downloading = false;
	public FileDownloadTask(String directory,String fileName,String url){
		this.directory = directory;
		this.fileName = fileName;
		this.url = url;
	}
	
	public String getUrl() {
		return url;
	}

	public boolean isDownloading() {
		return downloading;
	}

	@Override
	public int compareTo(Object another) {
		return 0;
	}

	@Override
	public void run() {
		try{
			downloading = true;
			File outputFile = new File(directory, fileName);
			FileDownloader d = new FileDownloader(null);
			d.download(outputFile, url);
			downloading = false;
		}catch(ClientProtocolException e){
			downloading = false;
			e.printStackTrace();
		}catch(Exception e){
			downloading = false;
			e.printStackTrace();
		}
		
	}

}

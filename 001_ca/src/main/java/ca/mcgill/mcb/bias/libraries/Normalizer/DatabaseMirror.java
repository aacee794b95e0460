package ca.mcgill.mcb.bias.libraries.Normalizer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.net.URL;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.ReplicationMode;
import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * methods to carry out database mirroring in Hibernate
 * 
 */
public class DatabaseMirror
{
	private Session source;
	private Session dest;
	
	public DatabaseMirror(Session source,Session destination)
	{
		this.source=source;
		this.dest=destination;
	}
	
	/**
	 * Copies into dest every row of the named entity that dest does not already hold. Matching
	 * uses the entities' equals, through removeAll. All inserts share one dest transaction. Any
	 * exception, or a row that addTuples could not replicate, is printed and rolled back, and the
	 * caller is never told.
	 */
	public void mirror(String tableName)
	{
		List sourcetuples;
		List desttuples;
		Transaction tx=null;
		try
		{
			tx=dest.beginTransaction();
			// addTuples closes source, so without reopening here a second mirror call on this
			// instance would query a closed session.
			if(!source.isOpen())
				source=source.getSessionFactory().openSession();
			sourcetuples=source.createQuery("from "+tableName).list();
			desttuples=dest.createQuery("from "+tableName).list();
			System.out.println(sourcetuples.size());
			System.out.println(desttuples.size());
			// After this, sourcetuples holds only the rows missing from dest, so the third printed
			// count is the number about to be inserted.
			sourcetuples.removeAll(desttuples);
			System.out.println(sourcetuples.size());
			if(addTuples(sourcetuples,dest))
				tx.commit();
			else
				tx.rollback();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			try{tx.rollback();}
			catch(Exception e2){e2.printStackTrace();}
		}
	}
	
	/**
	 * filePath is appended to both sourcePath and destPath. The local directory is destPath plus
	 * filePath up to and including the last '/'. For example, "a/b/c.txt" with destPath "/out/"
	 * gives "/out/a/b/". With no '/', lastIndexOf gives -1 and the directory is destPath itself.
	 * Returns false on any IOException and true otherwise.
	 */
	public static boolean transferFiles(String filePath,String sourcePath,String destPath)
	{
		InputStream in=null;
		try
		{
			Logger.getRootLogger().info("Fetching "+sourcePath+filePath);
			String directoryname=destPath+filePath.substring(0,filePath.lastIndexOf("/")+1);
			URL url=new URL(sourcePath+filePath);
			// setDefault is JVM-wide, so this authenticator also answers for every later URL
			// connection in the process.
			Authenticator.setDefault(new GDRpAuthenticator());
			in=url.openStream();
			File dir=new File(directoryname);
			// mkdirs also returns false when the directory already exists, so exists() is what
			// separates "already there" from a real failure.
			if(dir.mkdirs())
				Logger.getRootLogger().info("Successfully created directory "+directoryname);
			else if(!dir.exists())
			{
				Logger.getRootLogger().info("Failed to create "+directoryname);
				throw new IOException("Error trying to create directory "+directoryname);
			}
			else
				Logger.getRootLogger().info("Directory already exists "+directoryname);
			int byteRead;
			FileOutputStream out=new FileOutputStream(new File(destPath+filePath));
			try
			{
				while((byteRead=in.read())!=-1)
					out.write(byteRead);
			}
			finally
			{
				out.close();
			}
			in.close();
		}
		catch(IOException e)
		{
			try{if(in!=null)in.close();}
			catch(IOException e1){Logger.getRootLogger().error("AAAAAAAAAH!");}
			e.printStackTrace();
			Logger.getRootLogger().error(e.getMessage());
			return false;
		}
		return true;
	}
	
	private static class GDRpAuthenticator extends Authenticator
	{
		@Override
		protected PasswordAuthentication getPasswordAuthentication()
		{
	    	   return new PasswordAuthentication("USERNAME","PASSWORD".toCharArray());
		}
	}
	
	/**
	 * Closes the source session first, which detaches the loaded objects before they are handed to
	 * the destination session. mirror reopens source on its next call.
	 */
	private boolean addTuples(List tuples,Session destination)
	{
		int i;
		try
		{
			source.close();
			for(i=0;i<tuples.size();++i)
			{
				Object tuple=tuples.get(i);
				// EXCEPTION mode throws if dest already has a row with the same identifier. The
				// loop stops at the first failing row and returns false, and mirror then rolls back
				// the rows replicated before it.
				destination.replicate(tuple,ReplicationMode.EXCEPTION);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
		return true;
	}
}

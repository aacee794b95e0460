/*
 * Scans DNA sequences with position-specific scoring matrices, and gathers the converted Transfac
 * matrices and their original names for a species. All of this goes through one Hibernate session
 * held in a static field. The constructor sets up the static logger with a per-run log file and
 * opens that shared session, so an instance must exist before the other methods can query or log.
 * getSpeciesTransfacMatrices maps a species name to converted matrices, and transfacMatrixNames
 * maps those matrices back to the names of their originals. main opens and closes its own local
 * session instead. Errors are caught inside each method, printed and logged, and end in a null
 * result or an early stop.
 */
package ca.mcgill.mcb.bias.hibernate.parsers;

import ca.mcgill.mcb.bias.client.BiasCore;
import ca.mcgill.mcb.bias.hibernate.common.Evidence;
import ca.mcgill.mcb.bias.hibernate.common.TechniqueParameters;
import ca.mcgill.mcb.bias.hibernate.common.TransfacConvParameters3;
import ca.mcgill.mcb.bias.hibernate.transfac.Matrix;
import ca.mcgill.mcb.bias.hibernate.transfac.MatrixInfo;
import ca.mcgill.mcb.bias.hibernate.transfac.MatrixTfLink;
import ca.mcgill.mcb.bias.hibernate.transfac.MatrixTools;
import ca.mcgill.mcb.bias.hibernate.transfac.SpeciesTF;
import ca.mcgill.mcb.bias.libraries.Misc;

import java.io.BufferedWriter;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.FileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * 
 * Analyze sequences for interaction sites
 * 
 *
 */
public class Sites
{

	/**
	 * Static fields are shared by every instance. log is assigned in the constructor and at the start
	 * of main, so the other static methods that log need a Sites instance or main to have run first.
	 */
	private static Logger log;
	/**
	 * Shared by getBestPositions and both static lookups, and set only by the constructor; main's
	 * local variable of the same name shadows it, so running main alone leaves this null.
	 */
	private static Session sess;
	private static Transaction tx;

	/**
	 * Each new instance replaces the shared session, so lookups made after it go to the newest
	 * connection.
	 */
	public Sites()
	{

		try
		{
			log = Logger.getLogger(this.getClass());
			log.setLevel(Level.INFO);
			// The file name is "Sites" followed by getTimeStr's year_day_hour_minute string, so
			// two instances created in the same minute write to the same file name.
			log.addAppender(new FileAppender(new SimpleLayout(),
					"Sites" + getTimeStr()+".log"));

			// The "default" profile is used with a null second argument; if this fails, the
			// exception is logged and sess keeps its earlier value.
			sess = new BiasCore().connectToDatabase("default", null);

		} catch (Exception e)
		{
			e.printStackTrace();
			log.info(printTrace(e));
		}
	}

	/**
	 * Opens a connection, reports an error if none is returned, and closes it again; no scanning
	 * is started here.
	 */
	public static void main(String args[])
	{
		log = Logger.getLogger(Sites.class);
		try
		{
			BiasCore bc = new BiasCore();
			Session sess = bc.connectToDatabase("default", null);
			if (sess == null)
			{
				log.error("no connection");
				return;
			}

			String s = "human, Homo sapiens";

			sess.close();
		} catch (Exception e)
		{
			e.printStackTrace();
			log.info(printTrace(e));
		}

	}

	/**
	 * Slides a window of the matrix length along the sequence and scores each window and its
	 * reverse complement against the matrix's log-odds map. Each score of at least minScore is
	 * written to out as a tab-separated line: chromosome, position, matched bases, score, strand.
	 * With startPosition 100 and a 6-long matrix, the window at i = 2 is reported at 102 on the
	 * forward side and at 107 (its last base) on the reverse side.
	 */
	private void getBestPositions(String sequence, int startPosition,
			String strand, double minScore, BufferedWriter out, Matrix matrix,
			String chrName)
	{
		try
		{
			// Uppercasing means lowercase bases score the same as uppercase ones.
			StringBuffer buf = new StringBuffer(sequence.toUpperCase());
			int matLen = matrix.getLength().intValue();
			// The score map is built once per call, and building it needs the shared session.
			Map scoreMap = MatrixTools.getLogOddMap(matrix, sess);
			// When the sequence is shorter than the matrix, no window is scored and only the flush
			// runs.
			for (int i = 0; i < buf.length() - matLen + 1; i++)
			{
				String s = buf.substring(i, i + matLen); // forward
				Double scoreD = MatrixTools.getOnePSSMScoreGeneral(scoreMap, s);
				// A null score counts as no hit.
				if (scoreD != null && scoreD >= minScore)
				{
					String strd = null;
					// Strand labels are relative to the input: for a "-" input, forward-window
					// hits are marked "-" and reverse-complement hits "+". Any value other than
					// "-" is treated as "+".
					if (strand.equals("-"))
						strd = "-";
					else
						strd = "+";
					// With a null writer the windows are still scored, but nothing is recorded.
					if (out != null)
					{
						out.write(chrName + "\t" + Integer.toString(startPosition+i) + "\t" + s + "\t" + scoreD.toString() 
							+  "\t" + strd);
						out.newLine();
					}
				}
				String sRev = Misc.reverseAndComplement(s);
				scoreD = MatrixTools.getOnePSSMScoreGeneral(scoreMap, sRev);
				if (scoreD != null && scoreD >= minScore)
				{
					String strd = null;
					if (strand.equals("-"))
						strd = "+";
					else
						strd = "-";
					if (out != null)
					{
						out.write(chrName + "\t" + 
								Integer.toString(startPosition+i+matrix.getLength().intValue()-1) + "\t" + sRev + "\t" + scoreD + "\t" + strd);
						out.newLine();
					}
				}
			}
			// One flush after the loop; if a write throws, earlier lines stay in the writer and
			// the scan stops there.
			if (out != null) out.flush();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			log.info(printTrace(e));
		}
	}
	
	
	/* Return Matrix's for a specific species from Transfac */
	@SuppressWarnings("unchecked")
	private static Set getSpeciesTransfacMatrices(String s)
	{
		try
		{
			// Walks SpeciesTF rows for the name, then their TF links, then MatrixInfo, then the
			// original Transfac Matrix. For each original, it takes the first
			// TransfacConvParameters3 that names it and the first Evidence using those parameters,
			// and keeps that Evidence's first matrix. Originals without parameters or evidence are
			// left out.
			Set <Matrix> matrices = new HashSet <Matrix>();
			// A set, so a MatrixInfo linked from several factors is only followed once.
			Set <MatrixInfo> mis = new HashSet <MatrixInfo>();
			List l = sess.createQuery("from SpeciesTF t where t.speciesName=?").setParameter(0,s,Hibernate.STRING).list();
			for(int i =0; i < l.size(); i++)
			{
				SpeciesTF stf = (SpeciesTF)l.get(i);
				Set<MatrixTfLink> matrixTfLinks = stf.getMatrixTfLinks();
				Iterator it = matrixTfLinks.iterator();
				while(it.hasNext())
				{
					MatrixTfLink mtf = (MatrixTfLink)it.next();
					MatrixInfo mi = mtf.getMatrixInfo();
					mis.add(mi);
				}
			}
			Set <Matrix> matr = new HashSet <Matrix> ();
			Iterator misIt = mis.iterator();
			while(misIt.hasNext())
			{
				MatrixInfo mi = (MatrixInfo)misIt.next();
				Matrix m = mi.getMatrix();
				matr.add(m);
			}
			Iterator i = matr.iterator();
			while (i.hasNext())
			{
				Matrix m = (Matrix)i.next();
				List ll = sess.createQuery("from TransfacConvParameters3 t where t.originalMatrix=?").setParameter(0, m, Hibernate.entity(Matrix.class)).list();
				if (ll.size() > 0)
				{
					TransfacConvParameters3 tp = (TransfacConvParameters3)ll.get(0);
					List lll = sess.createQuery("from Evidence t where t.parameters=?").setParameter(0, tp, 
							Hibernate.entity(TechniqueParameters.class)).list();
					if (lll.size() > 0)
					{
						Evidence e = (Evidence)lll.get(0);
						// An Evidence with no matrices makes next() throw, which sends the whole
						// call to the catch block and yields null.
						Matrix mm = e.getMatrices().iterator().next();
						matrices.add(mm);
					}
				}
			}
			return matrices;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			log.info(printTrace(e));
			// Callers get null, not an empty set, on any failure.
			return null;
		}
	}

	/* Return matrix names for Transfac matrices */
    @SuppressWarnings("unchecked")
	private static Map transfacMatrixNames(Set matrices)
    {
    	try
    	{
    		// Keys are the converted matrices passed in and values are the MatrixInfo names of
    		// their originals. A matrix whose original has no MatrixInfo is simply absent.
    		Map names = new HashMap();
    		Iterator it = matrices.iterator();
    		while(it.hasNext())
    		{
    			Matrix m = (Matrix)it.next();
    			// Follows the first Evidence's parameters back to the original matrix; a matrix
    			// with no Evidence, or with parameters of another type, throws and makes the
    			// method return null.
    			Matrix mm = ((TransfacConvParameters3)m.getEvidences().iterator().next().getParameters()).getOriginalMatrix();
    			List l = sess.createQuery("from MatrixInfo t where t.matrix=?").setParameter(0, mm, Hibernate.entity(Matrix.class)).list();
    			if (l.size() > 0)
    			{
    				MatrixInfo mi = (MatrixInfo)l.get(0);
    				names.put(m, mi.getName());
    			}
    		}
    		return names;
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    		log.info(printTrace(e));
    		return null;
    	}
    }
    
	
	/**
	 * Fields are not zero-padded, so hour 9 and minute 5 end the string as "_9_5".
	 */
	private String getTimeStr()
	{
		Calendar cal = Calendar.getInstance(Locale.CANADA);
		String time = Integer.toString(cal.get(Calendar.YEAR)) + "_"
				+ Integer.toString(cal.get(Calendar.DAY_OF_YEAR)) + "_"
				+ Integer.toString(cal.get(Calendar.HOUR_OF_DAY)) + "_"
				+ Integer.toString(cal.get(Calendar.MINUTE));
		return time;
	}

	/**
	 * Gives the exception's own text followed by one line per stack frame; causes are not
	 * included.
	 */
	private static String printTrace(Exception e)
	{
		String s = e.toString() + "\n";
		StackTraceElement[] ste = e.getStackTrace();
		for (int i = 0; i < ste.length; i++)
		{
			s += ste[i].toString() + "\n";
		}
		return s;
	}

}

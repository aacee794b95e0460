/*
 * Wraps a SIG_ProtInteractorState row and finds, on demand, whether the state belongs to a
 * translation or to a complex. isComplex calls loadParent when no parent is cached. loadParent
 * follows the state's key to its SIG_Interactor row, then that row's translationId or complexId to
 * the parent tuple. Errors along the way are logged rather than thrown, so callers get false or a
 * sentinel value instead of an exception. getId and loadModifications read the row's id and fetch
 * SigModification tuples by it.
 */
package ca.mcgill.mcb.bias.datasources.sig;

import ca.mcgill.mcb.bias.datasources.bio.TranslationTuple;
import ca.mcgill.mcb.bias.datasources.sql.EntityException;
import ca.mcgill.mcb.bias.datasources.sql.GenericEntity;
import ca.mcgill.mcb.bias.datasources.sql.GenericTuple;
import ca.mcgill.mcb.bias.datasources.sql.RelInt;
import ca.mcgill.mcb.bias.datasources.sql.SchemaManager;
import ca.mcgill.mcb.bias.datasources.sql.SimpleGenericTuple;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class SigProtInteractorStateTuple extends SimpleGenericTuple {
	public static Logger log = Logger
	.getLogger(SigProtInteractorStateTuple.class);

	/**
	 * False until loadParent runs. After that it is true whenever a complex parent was found, even
	 * if a translation parent was also found.
	 */
	private boolean isComplex;
	private TranslationTuple translationParent;
	private SigComplexTuple complexParent;

	/**
	 * Null until loadModifications succeeds.
	 */
	private List<SigModificationTuple> modifications;
	
	
	public SigProtInteractorStateTuple(GenericEntity geneEntity, Map rset,
			boolean db, boolean sync)
	throws SQLException, EntityException {
		super(geneEntity, rset, db, sync);
	}
	/**
	 * Defaults db to true and sync to false.
	 */
	public SigProtInteractorStateTuple(GenericEntity geneEntity, Map rset)
	throws SQLException, EntityException {
		this(geneEntity, rset, true, false);
	}
	
	public static SigProtInteractorStateTuple createNewTuple(SchemaManager sm, Map resRow, boolean isOnDB, boolean isSynced) throws EntityException, SQLException{
		return new SigProtInteractorStateTuple(sm.getEntity(SigProtInteractorState.table_name),
				resRow, isOnDB, isSynced);
	}
	
	/**
	 * Loads the parent on the first call.
	 */
	public boolean isComplex() {
		// Both parents are still null after a load that found none, so such a tuple queries the
		// database again on every call.
		if (translationParent == null && complexParent == null) {
			try {
				loadParent();
			} catch (EntityException e) {
				log.error("Could not load proteinState parent", e);
			}
		}
		return isComplex;
	}

	/**
	 * Load the parent of this state. There has to be only one parent.
	 * 
	 * @throws EntityException
	 */
	private void loadParent() throws EntityException {
		try {

				// Resolves this state's SIG_Interactor row through its foreign key.
				GenericTuple interactor = resolveForeignTuple(getSM()
						.getEntity(SigInteractor.table_name));
				
				// A NULL key reads as RelInt.NULL and names no parent.
				if (((Integer)interactor.getValue("translationId")).intValue() != RelInt.NULL)
				translationParent = (TranslationTuple)interactor.resolveForeignTuple(getSM().getEntity("TRANSLATION"));
				
				// Each key is resolved on its own, so an interactor with both keys set gives two
				// parents, which the check below reports.
				if (((Integer)interactor.getValue("complexId")).intValue() != RelInt.NULL)
				complexParent = (SigComplexTuple)interactor.resolveForeignTuple(getSM().getEntity("SIG_Complex"));

		} catch (SQLException e) {
			// Errors are logged, not rethrown, which keeps any parent already resolved and lets
			// the method reach the parent check.
			log.error("Database error while grabbing proteinState parent", e);
		} catch (EntityException e) {
			log.error("Entity error. Something is broken, please fix me", e);
		}

		if ((translationParent == null && complexParent == null)
				|| (translationParent != null && complexParent != null)) {
			// The exception is created only so the log entry carries a stack trace. It is never
			// thrown, so isComplex is still assigned.
			EntityException e = new EntityException("error");
			
			if ((translationParent == null && complexParent == null)) {
				log.error("ProteinState has no parent. Where does it come from?",
					e);
			} 
			
			if((translationParent != null && complexParent != null)) {
				log.error("ProteinState has 2 parents. I'm stump",
					e);
			}
		}
		// With both parents found this is true; with neither it is false.
		isComplex = (complexParent != null);
	}

	
	public int getId(){
		try {
			return ((Integer)this.getValue("id")).intValue();
		} catch (Exception e) {
			log.error("Can't get the id for protein state. Probably a typo or DB problem");
			// Integer.MIN_VALUE marks a failed read. loadModifications passes the result on as a
			// key without checking it.
			return Integer.MIN_VALUE;
		}
	}
	/**
	 * Get the modifications for this protein interactor state
	 */
	private void loadModifications() {
		try {
			// Asks the query factory for SIG_Modification tuples keyed by this state's id. The
			// cast to List<SigModificationTuple> is unchecked. If the call fails, the field keeps
			// its previous value.
			this.modifications= (List<SigModificationTuple>)getSM().getQueryFactory().getTuples(getSM().getEntity(SigModification.table_name), getId(), null);
		} catch (Exception e) {
			log.error("Could not get modifications from database",e);
		}
		
	}
	
	
}

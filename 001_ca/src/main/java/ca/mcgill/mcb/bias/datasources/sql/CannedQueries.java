/*
 * Wraps a fixed catalogue of SQL queries over gene, locus, chromosome-fragment, matrix,
 * microarray, patient-sample, protein-interaction, literature-reference, ontology-term and
 * homology tables. Each query is stored as a SQL string beside a PreparedStatement field.
 * Statements are prepared on the connection supplied by the SqlQueries object, either in groups by
 * the prepare methods or by each query method when its field is still null. A query method binds
 * its arguments in placeholder order and executes the shared statement. It then turns rows into
 * Integers, Strings, arrays or tuples built with the SchemaManager, or returns the ResultSet
 * itself; errors are printed and mapped to a per-method fallback value.
 */
package ca.mcgill.mcb.bias.datasources.sql;

import ca.mcgill.mcb.bias.datasources.bio.GeneTuple;
import ca.mcgill.mcb.bias.datasources.bio.LocusTuple;
import ca.mcgill.mcb.bias.datasources.bio.protProt.ProteinInComplexTuple;
import ca.mcgill.mcb.bias.modules.tamed.TamedGene;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Every query follows one pattern: a SQL string field, a PreparedStatement field with the same
 * base name, and a public method that prepares the statement when the field is null, binds
 * parameters and reads rows. The string fields are instance initializers, so they already hold
 * their SQL when either constructor body runs. Because each statement object is reused, JDBC
 * closes any ResultSet an earlier run returned when the same query runs again, so a caller must
 * finish with a returned ResultSet before calling that method again.
 */
public class CannedQueries extends AbstractQueryStore {
	/**
	 * Looked up for entity descriptions such as "LOCUS", "Sample" or "ANALYSIS" and handed to
	 * every tuple constructor. It stays null until the two-argument constructor or
	 * setSchemaManager sets it; until then, methods that call sm.getEntity throw a
	 * NullPointerException that their catch blocks absorb.
	 */
	private SchemaManager sm;
	/**
	 * Supplies the connection: prepareStatement calls getConnection on it for every preparation,
	 * so while it is null every preparation prints an exception and yields null.
	 */
	private SqlQueries queries;
	/**
	 * Only getChromosomeFragmentSubsequence writes to it, at debug level; every other failure is
	 * reported through printStackTrace instead.
	 */
	private Logger log;

	public SchemaManager getSM() {
		return sm;
	};

	protected SqlQueries getQueries() {
		return queries;
	};
	
	/**
	 * Replaces both collaborators together. Statements prepared earlier stay bound to the
	 * connection that created them; only fields that are still null, or groups prepared again
	 * afterwards, use the new queries' connection.
	 */
	public void setSchemaManager(SchemaManager sm, SqlQueries queries) {
		this.sm = sm;
		this.queries = queries;
	}

	/**
	 * Creates the logger only. sm and queries stay null, so setSchemaManager must be called before
	 * any query or prepare method can reach the database.
	 */
	public CannedQueries() {
		log = Logger.getLogger(CannedQueries.class);
	}
	
	/**
	 * Stores the connection source and schema manager, then clears the listed statement fields so
	 * each is prepared later, either by a prepare group or by its own method on first use. No
	 * connection is requested here, and fields absent from this list start as null by Java's
	 * default anyway.
	 */
	public CannedQueries(SqlQueries queries, SchemaManager sm) {
		this.sm = sm;
		this.queries = queries;
		log = Logger.getLogger(CannedQueries.class);
		getGeneLocationInfo = null;
		getGeneLocationInfoOfSpecies = null;
		getGeneFromAdditionalName = null;
		getGeneFromAdditionalNameAndSpecies = null;
		getChromosomeFragmentInfo = null;
		getChromosomeFragmentSubsequence = null;
		getTfInfo = null;
		getTfFromMatrix = null;
		getChromosomeLength = null;
		getMatrixRefNoBySpecies = null;
		getAllGenesOfDataset = null;
		getAllExpressionsOfDataset = null;
		getAllAnalysesOfDataset = null;
		getGeneFromName = null;
		countGenesInDataset = null; 
		countExprResultInDataset = null; 
		getAbsoluteMaxExprResult = null;
		getAllMatrixRefNo = null;
		getAllMatrixRefNoByTechId = null;
		getNumPosition = null;
		getOneMatrix = null;
		getAllMatrixRefNoFromSite = null;
		getAllMatrixRefNoFromSiteFromGene = null;
		getAllSiteRefNoByMatrixRefNo = null;
		getOneSite = null;
		getMatrixRefNoByNameSpecies = null;
		getAllSpellmanExpressionForGene = null;
		getSpellmanData = null;
		getNormalizedDatasetFromMAidAndScheme=null;
		getRawDatasetFromMAidAndScheme=null;
		getAllDyeSwappedMAsInScheme=null;
		getNextAnalysisByCollection=null;
		getRawAnalysesFromRequestID=null;
		getFlaggedAnalyses=null;
		getUnparsedMATuples=null;
		getUnnormalizedAnalysisTuples=null;
	    getMATuplesWithMissingDataFiles=null;
	    getSoftwareID=null;
	    setSoftwareID=null;
		nullifySensitiveInfo=null;
		getProjects=null;
		getArrayInfoByProject=null;
		getMADyeSwapFromCy3ID=null;
		getMADyeSwapFromCy5ID=null;
		getMAFromName=null;
		getArrayDataFromAnalysisID=null;
		getRawArrayDataFromAnalysisID=null;
		getHybSampleTuples=null;
		getAllPatients=null;
		getSamplesFromPatientID=null;
		getAmplificationFromAmpID=null;
		getPatientIDLikeNumber=null;
		getRefIDfromPMID=null;
		getComplexByMipsId=null;
		getRefIDFromAuthor=null;
		getGeneComplexFromRefID=null;
		getInteractionFromRefID=null;
		getGenesinInteraction=null;
		getAllGenesFromSpeciesID=null;
		getAllReferences=null;
		getReferenceInfoFromID=null;
		getAllComplexes=null;
		getComplexInfoFromID=null;
		getComplexesFromProtein=null;
		getProteinInComplexByComplex=null;
		getInteractionFromRefIDAndTechnique=null;
		getSetOfReferencesIDByProtProtInteractionID=null;
		getReferencesInSet=null;
		getSetsContainingReference=null;
	    getProteinInComplexIDsFromProteinProteinInteractionID=null;
		getProteinProteinInteractionIDFromProteinInComplexID=null;
		getIDsFromReferedTable=null;
		getLitRefIDfromProteinProteinInteractionID=null;
		getLitRefIDFromProteinInComplexID=null;
		getGeneticInteraction=null;
		getGeneticInteractionFromEffect=null;
		getGenesInGeneticInteraction=null;
		getParentsFromChildID=null;
		getChildrenFromParentID=null;
		getTermIDFromName=null;
		getNameFromTermID=null;
		getRelationshipTypeFromTerms=null;
		getGeneProductFromTermAndSpecies=null;
		getSpeciesIDFromTaxaID=null;
		getGeneIDFromGeneProductID=null;
		getGeneProductFromGeneAndSpecies=null;
		getDistanceFromTerms=null;
		getTermsFromGeneProductID=null;
		getTermsByType=null;
		getTranslationIds=null;
		getNicTranslationIds=null;
		getInteractionTuplesByTechScore=null;
		getNicInteractionTuplesByTechScore=null;
		getGenesWithHomologs=null;
		getGenesWithHomologsAbove=null;
		getExistsMaskedTuple=null;
		getHomologPairs=null;
		getThreshold=null;
		selectFromProtDNAInteraction=null;
		selectFromProtDNAInteractionDescription=null;
		selectFromProtDNAInteractionBetween=null;
		selectMaxScoringDNAInterDesc=null;
		getWLocusAbovePosition=null;
		getCLocusBelowPosition=null;
		selectMaxScoringDNAInterDescBetweenPositions=null;
		selectGenesOnLastChromosomes=null;
		getNoHitsBetweenPositions=null;
		getLogRatioFromGeneAndDataset=null;
	}

	/**
	 * Prepares eight statement groups up front. prepareGREStatements is not among them, and
	 * getAmplificationFromName and getAnalysisFromMATable belong to no group, so those statements
	 * are prepared on demand. A group that fails partway still prepares its remaining fields,
	 * because prepareStatement absorbs each error on its own.
	 */
	public void prepareAllStatements() {
		prepareGeneStatements();
		prepareChromosomeStatements();
		prepareTransfacStatements();
		prepareDatasetStatements();
		prepareBCFGStatements();
		preparePPIStatements();
		prepareGOStatements();
		prepareExpressionStatements();
	}

	/**
	 * Preparing a group again replaces each field with a new statement on the current connection;
	 * nothing here checks whether a field was already set.
	 */
	public void prepareGeneStatements() {
		getGeneLocationInfo = prepareStatement(getGeneLocationInfoString);
		getGeneLocationInfoOfSpecies = prepareStatement(getGeneLocationInfoOfSpeciesString);
		getGeneFromAdditionalName = prepareStatement(getGeneFromAdditionalNameString);
		getGeneFromAdditionalNameAndSpecies = prepareStatement(getGeneFromAdditionalNameAndSpeciesString);
		getGeneAdditionalName = prepareStatement(getGeneAdditionalNameString);
		getGeneProteinSequence = prepareStatement(getGeneProteinSequenceString);
		getGeneFromName = prepareStatement(getGeneFromNameString);
		countGenesInDataset = prepareStatement(countGenesInDatasetString);
		countExprResultInDataset = prepareStatement(countExprResultInDatasetString);
		getAbsoluteMaxExprResult = prepareStatement(getAbsoluteMaxExprResultString);
		
	}
		
	/**
	 * Covers the microarray, analysis, software, project, patient and sample queries, and also the
	 * mouse-gene lookup used by getMouseGenes.
	 */
	public void prepareBCFGStatements(){
		getSoftwareID = prepareStatement(getSoftwareIDString);
		setSoftwareID = prepareStatement(setSoftwareIDString);
		nullifySensitiveInfo = prepareStatement(nullifySensitiveInfoString);
		getProjects = prepareStatement(getProjectsString);
		getArrayInfoByProject = prepareStatement(getArrayInfoByProjectString);
		getMADyeSwapFromCy3ID = prepareStatement(getMADyeSwapFromCy3IDString);
		getMADyeSwapFromCy5ID = prepareStatement(getMADyeSwapFromCy5IDString);
		getMAFromName = prepareStatement(getMAFromNameString);
		getArrayDataFromAnalysisID = prepareStatement(getArrayDataFromAnalysisIDString);
		getRawArrayDataFromAnalysisID = prepareStatement(getRawArrayDataFromAnalysisIDString);
		getUnparsedMATuples = prepareStatement(getUnparsedMATuplesString);
		getHybSampleTuples = prepareStatement(getHybSampleTuplesString);
		getAllPatients = prepareStatement(getAllPatientsString);
		getSamplesFromPatientID = prepareStatement(getSamplesFromPatientIDString);
		getAmplificationFromAmpID= prepareStatement(getAmplificationFromAmpIDString);
		getPatientIDLikeNumber = prepareStatement(getPatientIDLikeNumberString);
   	    getMATuplesWithMissingDataFiles = prepareStatement(getMATuplesWithMissingDataFilesString);
   	    getMouseGenes = prepareStatement( getMouseGenesString);

		getUnnormalizedAnalysisTuples = prepareStatement(getUnnormalizedAnalysisTuplesString);
   	    getFlaggedAnalyses = prepareStatement(getFlaggedAnalysesString);
   	    getRawAnalysesFromRequestID = prepareStatement(getRawAnalysesFromRequestIDString);
   	    getNextAnalysisByCollection = prepareStatement(getNextAnalysisByCollectionString);
    	getAllDyeSwappedMAsInScheme = prepareStatement(getAllDyeSwappedMAsInSchemeString);
    	getNormalizedDatasetFromMAidAndScheme = prepareStatement(getNormalizedDatasetFromMAidAndSchemeString);
    	getRawDatasetFromMAidAndScheme = prepareStatement(getRawDatasetFromMAidAndSchemeString);

	}
	public void prepareChromosomeStatements() {
		getChromosomeFragmentInfo = prepareStatement(getChromosomeFragmentInfoString);
		getChromosomeFragmentSubsequence = prepareStatement(getChromosomeFragmentSubsequenceString);
		getChromosomeLength = prepareStatement(getChromosomeLengthString);
	}
	
	/**
	 * Prepares the matrix and site lookups that getOneMatrix, getNumPosition and the
	 * matrix-reference list methods execute.
	 */
	public void prepareTransfacStatements() {
		getTfInfo = prepareStatement(getTfInfoString);
		getTfFromMatrix = prepareStatement(getTfFromMatrixString);
		getMatrixRefNoBySpecies = prepareStatement(getMatrixRefNoBySpeciesString);
		getAllMatrixRefNo = prepareStatement(getAllMatrixRefNoString);
		getAllMatrixRefNoByTechId = prepareStatement(getAllMatrixRefNoByTechIdString);
		getNumPosition = prepareStatement(getNumPositionString);
		getOneMatrix = prepareStatement(getOneMatrixString);
		getAllMatrixRefNoFromSite = prepareStatement(getAllMatrixRefNoFromSiteString);
		getAllMatrixRefNoFromSiteFromGene = prepareStatement(getAllMatrixRefNoFromSiteFromGeneString);
		getAllSiteRefNoByMatrixRefNo = prepareStatement(getAllSiteRefNoByMatrixRefNoString);
		getOneSite = prepareStatement(getOneSiteString);
		getMatrixRefNoByNameSpecies = prepareStatement(getMatrixRefNoByNameSpeciesString);
	}

	/**
	 * Prepares the dataset-wide gene, expression and analysis queries plus the two spot-result
	 * queries whose collection is fixed in their SQL.
	 */
	public void prepareDatasetStatements() {
		getAllGenesOfDataset = prepareStatement(getAllGenesOfDatasetString);
		getAllExpressionsOfDataset = prepareStatement(getAllExpressionsOfDatasetString);
		getAllAnalysesOfDataset = prepareStatement(getAllAnalysesOfDatasetString);
		getAllSpellmanExpressionForGene = prepareStatement(getAllSpellmanExpressionForGeneString);
		getSpellmanData = prepareStatement(getSpellmanDataString);
	}

	/**
	 * Prepares the protein-complex, literature-reference and genetic-interaction statements in one
	 * pass.
	 */
	public void preparePPIStatements() {
		getRefIDfromPMID = prepareStatement(getRefIDfromPMIDString);
		getComplexByMipsId = prepareStatement(getComplexByMipsIdString);
		getRefIDFromAuthor = prepareStatement(getRefIDFromAuthorString);
		getGeneComplexFromRefID = prepareStatement(getGeneComplexFromRefIDString);
		getInteractionFromRefID = prepareStatement(getInteractionFromRefIDString);
		getGenesinInteraction = prepareStatement(getGenesinInteractionString);
		getAllGenesFromSpeciesID = prepareStatement(getAllGenesFromSpeciesIDString);
		getAllReferences = prepareStatement(getAllReferencesString);
		getReferenceInfoFromID = prepareStatement(getReferenceInfoFromIDString);
		getAllComplexes = prepareStatement(getAllComplexesString);
		getComplexInfoFromID = prepareStatement(getComplexInfoFromIDString);
		getComplexesFromProtein = prepareStatement(getComplexesFromProteinString);
		getProteinInComplexByComplex = prepareStatement(getProteinInComplexByComplexString);
		getInteractionFromRefIDAndTechnique = prepareStatement(getInteractionFromRefIDAndTechniqueString);
		getSetOfReferencesIDByProtProtInteractionID = prepareStatement(getSetOfReferencesIDByProtProtInteractionIDString);
		getReferencesInSet = prepareStatement(getReferencesInSetString);
		getSetsContainingReference = prepareStatement(getSetsContainingReferenceString);
		getProteinInComplexIDsFromProteinProteinInteractionID = prepareStatement(getProteinInComplexIDsFromProteinProteinInteractionIDString);
		getProteinProteinInteractionIDFromProteinInComplexID = prepareStatement(getProteinProteinInteractionIDFromProteinInComplexIDString);
		getIDsFromReferedTable = prepareStatement(getIDsFromReferedTableString);
		getLitRefIDfromProteinProteinInteractionID = prepareStatement(getLitRefIDfromProteinProteinInteractionIDString);
		getLitRefIDFromProteinInComplexID = prepareStatement(getLitRefIDFromProteinInComplexIDString);
		getGeneticInteraction = prepareStatement(getGeneticInteractionString);
		getGeneticInteractionFromEffect = prepareStatement(getGeneticInteractionFromEffectString);
		getGenesInGeneticInteraction = prepareStatement(getGenesInGeneticInteractionString);
	}
	
	/**
	 * Prepares the term hierarchy, term name, gene product and path-distance statements.
	 */
	public void prepareGOStatements() {
		getParentsFromChildID = prepareStatement(getParentsFromChildIDString);
		getChildrenFromParentID = prepareStatement(getChildrenFromParentIDString);
		getTermIDFromName = prepareStatement(getTermIDFromNameString);
		getNameFromTermID = prepareStatement(getNameFromTermIDString);
		getRelationshipTypeFromTerms = prepareStatement(getRelationshipTypeFromTermsString);
		getGeneProductFromTermAndSpecies = prepareStatement(getGeneProductFromTermAndSpeciesString);
		getSpeciesIDFromTaxaID = prepareStatement(getSpeciesIDFromTaxaIDString);
		getGeneIDFromGeneProductID = prepareStatement(getGeneIDFromGeneProductIDString);
		getGeneProductFromGeneAndSpecies = prepareStatement(getGeneProductFromGeneAndSpeciesString);
		getDistanceFromTerms = prepareStatement(getDistanceFromTermsString);
		getTermsFromGeneProductID = prepareStatement(getTermsFromGeneProductIDString);
		getTermsByType = prepareStatement(getTermsByTypeString);
	}
	
	/**
	 * Prepares the protein-DNA interaction, homology, masking and threshold statements.
	 * prepareAllStatements does not call this group, so these statements are prepared here on
	 * request or by each method on its first call.
	 */
	public void prepareGREStatements() {
	   getTranslationIds = prepareStatement(getTranslationIdsString);
       getInteractionTuplesByTechScore = prepareStatement(getInteractionTuplesByTechScoreString);
       getNicTranslationIds = prepareStatement(getNicTranslationIdsString);
       getNicInteractionTuplesByTechScore = prepareStatement(getNicInteractionTuplesByTechScoreString);
       getGenesWithHomologs = prepareStatement(getGenesWithHomologsString);
       getGenesWithHomologsAbove = prepareStatement(getGenesWithHomologsAboveString);
       getExistsMaskedTuple = prepareStatement(getExistsMaskedTupleString);
       getHomologPairs = prepareStatement(getHomologPairsString);
       getThreshold = prepareStatement(getThresholdString);
       selectFromProtDNAInteraction = prepareStatement(selectFromProtDNAInteractionString);
       selectFromProtDNAInteractionBetween = prepareStatement(selectFromProtDNAInteractionBetweenString);
       selectFromProtDNAInteractionDescription = prepareStatement(selectFromProtDNAInteractionDescriptionString);
       selectMaxScoringDNAInterDesc = prepareStatement(selectMaxScoringDNAInterDescString);
       getWLocusAbovePosition = prepareStatement(getWLocusAbovePositionString);
       getCLocusBelowPosition = prepareStatement(getCLocusBelowPositionString);
       selectMaxScoringDNAInterDescBetweenPositions = prepareStatement(selectMaxScoringDNAInterDescBetweenPositionsString);
       selectGenesOnLastChromosomes = prepareStatement(selectGenesOnLastChromosomesString);
       getNoHitsBetweenPositions = prepareStatement(getNoHitsBetweenPositionsString);
	}
	
	public void prepareExpressionStatements() {
	   getLogRatioFromGeneAndDataset = prepareStatement(getLogRatioFromGeneAndDatasetString);
	}
	/**
	 * Central preparation point. It asks queries for its connection each time and prepares the SQL
	 * there. Any exception, including one caused by a null queries field, is printed and turned
	 * into null. A caller then fails inside its own try block on the null field, and its next call
	 * finds the field still null and retries preparation.
	 */
	private PreparedStatement prepareStatement(String statement) {
		try {
			return queries.getConnection().prepareStatement(statement);
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Each result row becomes a String[2] of the two maID values. Because the join conditions are
	 * symmetric, a swap pair normally shows up twice, as (A,B) and (B,A). The exception is when
	 * one side is listed in REDO, since that filter applies to A only. On failure the method
	 * returns whatever rows were gathered, possibly none.
	 */
	public ArrayList getAllDyeSwappedMAsInScheme(){
		ArrayList returning = new ArrayList();
		String[] s;
		if (getAllDyeSwappedMAsInScheme==null){
			getAllDyeSwappedMAsInScheme = prepareStatement(getAllDyeSwappedMAsInSchemeString);
		}
		try {
			ResultSet rs = getAllDyeSwappedMAsInScheme.executeQuery();
			while (rs.next()) {
				s = new String[]{rs.getString(1),rs.getString(2)};
				returning.add(s);
			}
			return returning;
		} catch (Exception e) {
			e.printStackTrace();
			return returning;
		}

	}
	/**
	 * The same patient id fills both placeholders, one per OR branch of the SQL (ParaffinBlocks2
	 * and ParaffinBlocks), so samples reached through either block table are returned, each as a
	 * Sample tuple. Errors return the samples built so far.
	 */
	public ArrayList getSamplesFromPatientID (String pid){
		ArrayList returning = new ArrayList();
		if (getSamplesFromPatientID==null){
			getSamplesFromPatientID = prepareStatement(getSamplesFromPatientIDString);
		}
		try{
			getSamplesFromPatientID.setString(1,pid);
			getSamplesFromPatientID.setString(2,pid);
			ResultSet rs = getSamplesFromPatientID.executeQuery();
			while(rs.next()){
				returning.add(new SimpleGenericTuple(sm.getEntity("Sample"), rs, false));
			}
			return returning;
		}
		catch (Exception e){
			e.printStackTrace();
			return returning;
		}
	}
	/**
	 * Its statement belongs to no prepare group, so the first call prepares it. The SQL joins MA
	 * without DISTINCT, so an amplification used by three MA rows yields three identical Ampli
	 * tuples.
	 */
	public ArrayList getAmplificationFromName (String name){
		ArrayList returning = new ArrayList();
		if (getAmplificationFromName==null){
			getAmplificationFromName = prepareStatement(getAmplificationFromNameString);
		}
		try{
			getAmplificationFromName.setString(1,name);
			ResultSet rs = getAmplificationFromName.executeQuery();
			while(rs.next()){
				returning.add(new SimpleGenericTuple(sm.getEntity("Ampli"),rs,false));
			}
			return returning;
		}
		catch(Exception e){
			e.printStackTrace();
			return returning;
		}
	}

	/**
	 * Only the gene id is bound. The collection is fixed inside the SQL, so every call reads from
	 * that one collection and returns a SPOT_RESULT tuple per matching spot.
	 */
	public ArrayList getAllSpellmanExpressionForGene(Integer GID){
		ArrayList returning = new ArrayList();
		if (getAllSpellmanExpressionForGene==null){
			getAllSpellmanExpressionForGene=prepareStatement(getAllSpellmanExpressionForGeneString);
		}
		try{
			getAllSpellmanExpressionForGene.setInt(1,GID.intValue());
			ResultSet rs = getAllSpellmanExpressionForGene.executeQuery();
			while(rs.next()){
				returning.add(new SimpleGenericTuple(sm.getEntity("SPOT_RESULT"), rs, false));
			}
			return returning;
		}catch(Exception e){
			e.printStackTrace();
			return returning;
		}
	}
	
	/**
	 * Takes no parameters, because the collection id is written into the SQL. Each call returns
	 * the full spot-result set of that collection, wrapped with the REL_GENE_EXPR_RESULT entity
	 * rather than SPOT_RESULT.
	 */
	public ArrayList getSpellmanData() {
		ArrayList returning = new ArrayList();
		if (getSpellmanData==null){
			getSpellmanData=prepareStatement(getSpellmanDataString);
		}
		try{
			ResultSet rs = getSpellmanData.executeQuery();
			while(rs.next()){
				returning.add(new SimpleGenericTuple(sm.getEntity("REL_GENE_EXPR_RESULT"), rs, false));
			}
			return returning;
		}catch(Exception e){
			e.printStackTrace();
			return returning;
		}
		
	}
	/**
	 * Builds one LocusTuple per LOCUS row of the gene, and the map keys fix the field order: 0
	 * LOCUS_ID (column 1), 1 the gene id passed in, 2 CHROMOSOME_ID (column 4), 3 SEQUENCE_START
	 * (column 2), 4 SEQUENCE_STOP (column 3). For a row (17, 500, 900, 3) with geneId 42 the map
	 * is {0:17, 1:42, 2:3, 3:500, 4:900}. An unknown gene gives an empty list, and an error gives
	 * null.
	 */
	public ArrayList getGeneLocationInfo(int geneId) {
		ArrayList answer = new ArrayList(1);
		if (getGeneLocationInfo == null) {
			getGeneLocationInfo = prepareStatement(getGeneLocationInfoString);
		}
		try {
			getGeneLocationInfo.setInt(1, geneId);
			ResultSet rs = getGeneLocationInfo.executeQuery();
			while (rs.next()) {
				HashMap map = new HashMap(4);
				map.put(new Integer(0), new Integer(RelInt.getInt(rs, 1)));
				map.put(new Integer(1), new Integer(geneId));
				map.put(new Integer(2), new Integer(RelInt.getInt(rs, 4)));
				map.put(new Integer(3), new Integer(RelInt.getInt(rs, 2)));
				map.put(new Integer(4), new Integer(RelInt.getInt(rs, 3)));
				answer.add(new LocusTuple(map, true, true, sm));
			}
			return answer;
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns a GeneTuple built from the first matching row only, or null when no gene has that
	 * NAME or the query fails. rs.first() both tests for a row and positions the cursor on it.
	 */
	public GeneTuple getGeneFromName (String name){
		
		if (getGeneFromName==null){
			getGeneFromName = prepareStatement(getGeneFromNameString);
		}
		try{
			getGeneFromName.setString(1,name);
			ResultSet rs = getGeneFromName.executeQuery();
			if(!rs.first()){
				return null;
			}else{
				return new GeneTuple( rs, sm);
		
			}
			
		}
		catch(Exception e){
			e.printStackTrace();
		return null;
		}
	}
	/**
	 * Uses the same key layout as getGeneLocationInfo, but the gene id comes from column 2 and the
	 * other columns shift by one: 0 LOCUS_ID, 1 GENE_ID, 2 CHROMOSOME_ID (column 5), 3
	 * SEQUENCE_START (column 3), 4 SEQUENCE_STOP (column 4). A fresh map is created for each row,
	 * so no two LocusTuples share a map object.
	 */
	public ArrayList getGeneLocationInfoOfSpecies(int speciesId) {
		HashMap map = new HashMap(4);
		ArrayList answer = new ArrayList(1);
		if (getGeneLocationInfoOfSpecies == null) {
			getGeneLocationInfoOfSpecies = prepareStatement(getGeneLocationInfoOfSpeciesString);
		}
		try {
			getGeneLocationInfoOfSpecies.setInt(1, speciesId);
			ResultSet rs = getGeneLocationInfoOfSpecies.executeQuery();
			while (rs.next()) {
				map = new HashMap(4);
				map.put(new Integer(0), new Integer(RelInt.getInt(rs, 1)));
				map.put(new Integer(1), new Integer(RelInt.getInt(rs, 2)));
				map.put(new Integer(2), new Integer(RelInt.getInt(rs, 5)));
				map.put(new Integer(3), new Integer(RelInt.getInt(rs, 3)));
				map.put(new Integer(4), new Integer(RelInt.getInt(rs, 4)));
				answer.add(new LocusTuple(map, true, true, sm));
			}
			return answer;
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Matches the name against GENE_ANNOTATION descriptions of type 'Additional_name' in any
	 * species and builds the GeneTuple from the first row. When several genes share the alias, the
	 * SQL has no ORDER BY, so which one is returned depends on the database's row order. Returns
	 * null when nothing matches or on error.
	 */
	public GeneTuple getGeneFromAdditionalName(String name) {
		if (getGeneFromAdditionalName == null) {
			getGeneFromAdditionalName = prepareStatement(getGeneFromAdditionalNameString);
		}
		try {
			getGeneFromAdditionalName.setString(1, name);
			ResultSet rs = getGeneFromAdditionalName.executeQuery();
			if(!rs.first()){
				return null;
			}else{
				return new GeneTuple( rs, sm);
		
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Narrows the alias lookup to one species: the name fills placeholder 1 and speciesId fills
	 * placeholder 2. Returns null on no match or on error.
	 */
	public GeneTuple getGeneFromAdditionalNameAndSpecies(String name, int speciesId) {
		if (getGeneFromAdditionalNameAndSpecies == null) {
			getGeneFromAdditionalNameAndSpecies = prepareStatement(getGeneFromAdditionalNameAndSpeciesString);
		}
		try {
			getGeneFromAdditionalNameAndSpecies.setString(1, name);
			getGeneFromAdditionalNameAndSpecies.setInt(2, speciesId);
			ResultSet rs = getGeneFromAdditionalNameAndSpecies.executeQuery();
			if(!rs.first()){
				return null;
			}else{
				return new GeneTuple( rs, sm);
		
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Collects every 'Additional_name' description of the gene as a String list. The list is empty
	 * when there are none, and the method returns null on error.
	 */
	public ArrayList getGeneAdditionalName(int geneId) {
		ArrayList answer = new ArrayList();
		if (getGeneAdditionalName == null) {
			getGeneAdditionalName = prepareStatement(getGeneAdditionalNameString);
		}
		try {
			getGeneAdditionalName.setInt(1, geneId);
			ResultSet rs = getGeneAdditionalName.executeQuery();
			while (rs.next()) {
				answer.add(RelString.getString(rs, 1));
			}
			return answer;
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}


	/**
	 * Returns one string per TRANSLATION row of the gene, so a gene with two translations gives
	 * two sequences; null on error.
	 */
	public ArrayList getGeneProteinSequence(int geneId) {
		ArrayList answer = new ArrayList();
		if (getGeneProteinSequence == null) {
			getGeneProteinSequence = prepareStatement(getGeneProteinSequenceString);
		}
		try {
			getGeneProteinSequence.setInt(1, geneId);
			ResultSet rs = getGeneProteinSequence.executeQuery();
			while (rs.next()) {
				answer.add(RelString.getString(rs, 1));
			}
			return answer;
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * The seven bindings feed three overlap tests against the range from start to stop: a fragment
	 * that contains start, one that contains stop, or one lying strictly inside. With start 100
	 * and stop 200, fragments 50–150, 150–250 and 120–180 each match one clause. Results are
	 * ordered by STARTING_POSITION and returned as CHROMOSOME_FRAGMENT tuples; null on error.
	 */
	public List getChromosomeFragmentInfo(int chromosomeId, int start, int stop) {
		List answer = new ArrayList();
		if (getChromosomeFragmentInfo == null) {
			getChromosomeFragmentInfo = prepareStatement(getChromosomeFragmentInfoString);
		}
		try {
			getChromosomeFragmentInfo.setInt(1, chromosomeId);
			getChromosomeFragmentInfo.setInt(2, start);
			getChromosomeFragmentInfo.setInt(3, start);
			getChromosomeFragmentInfo.setInt(4, stop);
			getChromosomeFragmentInfo.setInt(5, stop);
			getChromosomeFragmentInfo.setInt(6, start);
			getChromosomeFragmentInfo.setInt(7, stop);
			ResultSet rs = getChromosomeFragmentInfo.executeQuery();
			while (rs.next()) {
				answer.add(new SimpleGenericTuple(sm.getEntity("CHROMOSOME_FRAGMENT"), rs, true));
			}
			return answer;
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	public String getChromosomeFragmentSubsequence(GenericTuple fragment,
			int start, int stop) throws SQLException, EntityException {
		// Converts the chromosome coordinate to SQL's 1-based offset inside the fragment: a
		// fragment starting at 1000 with start 1005 gives 1005 - 1000 + 1 = 6. The length is stop
		// - start, so stop 1010 returns five characters covering 1005 through 1009. Unlike the
		// other query methods, errors here propagate to the caller.
		int internalStart = start - ((Integer)fragment.getValue("STARTING_POSITION")).intValue() + 1;
		if (getChromosomeFragmentSubsequence == null) {
			getChromosomeFragmentSubsequence = prepareStatement(getChromosomeFragmentSubsequenceString);
		}
		
		getChromosomeFragmentSubsequence.setInt(1, internalStart);
		getChromosomeFragmentSubsequence.setInt(2, (stop - start));
		getChromosomeFragmentSubsequence.setInt(3, ((Integer)fragment.getValue("CHROMOSOME_FRAG_ID")).intValue());
		log.debug("getting subsequence from " + internalStart + " for " + (stop - start) + " on " +((Integer)fragment.getValue("CHROMOSOME_FRAG_ID")).intValue());
		ResultSet rs = getChromosomeFragmentSubsequence.executeQuery();
		// A missing fragment row is turned into an SQLException rather than a null return, so
		// callers receive either the substring or an exception.
		if (rs.first()) {
			return RelString.getString(rs, 1);
		}else{
			throw new SQLException("no row returned on a substring!?");
		}
	}

	/**
	 * Returns the live ResultSet of TRANSFAC_GENE columns plus TF_NAME for the matrix; nothing
	 * here closes it. It must be read before the next getTfInfo call reuses the statement. Returns
	 * null on error.
	 */
	public ResultSet getTfInfo(int matrixId) {
		if (getTfInfo == null) {
			getTfInfo = prepareStatement(getTfInfoString);
		}
		try {
			getTfInfo.setInt(1, matrixId);
			return getTfInfo.executeQuery();
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Same contract as getTfInfo, but it returns the SPECIES_TF rows linked to the matrix.
	 */
	public ResultSet getTfFromMatrix(int matrixId) {
		if (getTfFromMatrix == null) {
			getTfFromMatrix = prepareStatement(getTfFromMatrixString);
		}
		try {
			getTfFromMatrix.setInt(1, matrixId);
			return getTfFromMatrix.executeQuery();
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Runs the UPDATE that blanks four identifying PatientSummary columns on every row, since the
	 * SQL has no WHERE clause. Returns whatever executeQuery yields, or null when execution
	 * throws.
	 */
	public ResultSet nullifySensitiveInfo(){
		if (nullifySensitiveInfo==null){
			nullifySensitiveInfo= prepareStatement(nullifySensitiveInfoString);
		}
		try{
			return nullifySensitiveInfo.executeQuery();
		} catch (Exception e){
			e.printStackTrace();
			return null;
		}
	}

	
	/**
	 * Not part of any prepare group, so the first call prepares it. The maID fills placeholder 1
	 * and the data-set TYPE_ID fills placeholder 2. Each row becomes a tuple through the ANALYSIS
	 * entity's createNewTuple, and errors return the rows built so far.
	 */
	public ArrayList getAnalysisFromMATable(int id, int type){
		ArrayList answer = new ArrayList();
		if (getAnalysisFromMATable==null){
			getAnalysisFromMATable = prepareStatement(getAnalysisFromMATableString);
		}
		try{
			getAnalysisFromMATable.setInt(1,id);
			getAnalysisFromMATable.setInt(2,type);
			ResultSet rs = getAnalysisFromMATable.executeQuery();
			while (rs.next()){
				answer.add(sm.getEntity("ANALYSIS").createNewTuple(sm,rs));
			}
			return answer;
		}catch (Exception e){
			e.printStackTrace();
			return answer;
		}
		
	}
	
    /**
     * Returns the ResultSet holding the ID of the SOFTWARE row with that NAME, or null on error.
     * An unknown name gives an empty result set.
     */
    public ResultSet getSoftwareID(String SoftwareID){
    	if (getSoftwareID==null){
    		getSoftwareID = prepareStatement(getSoftwareIDString);
    	}
		try{
			getSoftwareID.setString(1,SoftwareID);
			return getSoftwareID.executeQuery();
		}catch (Exception e){
			e.printStackTrace();
			return null;
		}
	}

    /**
     * Binds the name, then the description, into the SOFTWARE INSERT and runs it through
     * executeQuery. Any exception is printed and null is returned.
     */
    public ResultSet setSoftwareID(String SoftwareID, String Description){
    	if (setSoftwareID==null){
    		setSoftwareID = prepareStatement(setSoftwareIDString);
    	}
		try{
			setSoftwareID.setString(1,SoftwareID);
			setSoftwareID.setString(2,Description);
			return setSoftwareID.executeQuery();
		}catch (Exception e){
			e.printStackTrace();
			return null;
		}
	}
	/**
	 * The ResultSet holds a single column: the largest ending_position over the chromosome's
	 * fragments. Returns null on error.
	 */
	public ResultSet getChromosomeLength(int chrId) {
		if (getChromosomeLength == null) {
			getChromosomeLength = prepareStatement(getChromosomeLengthString);
		}
		try {
			getChromosomeLength.setInt(1, chrId);
			return getChromosomeLength.executeQuery();
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Returns the highest ZERO_PSSM position for the matrix and technique, which getOneMatrix uses
	 * as the matrix width. Returns -1 when no row is read or the query fails. The ResultSet is
	 * closed here because only the value leaves the method.
	 */
	public int getNumPosition(int matrix_ref_no, int technique_id) {
		int answer = -1;
		if (getNumPosition == null) {
			getNumPosition = prepareStatement(getNumPositionString);
		}
		try {
			getNumPosition.setInt(1, matrix_ref_no);
			getNumPosition.setInt(2, technique_id);
			ResultSet rs = getNumPosition.executeQuery();
			if (rs.next()) {
				answer = RelInt.getInt(rs, 1);
			}
			rs.close();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return answer;
	}

	/**
	 * techId fills placeholder 1 and the species name fills placeholder 2; the matrix numbers come
	 * back as Integers. Unlike many list methods in this class, failure returns the partly filled
	 * list, not null.
	 */
	public ArrayList getMatrixRefNoBySpecies (int techId, String species) {
		ArrayList answer = new ArrayList();
		if (getMatrixRefNoBySpecies == null) {
			getMatrixRefNoBySpecies = prepareStatement(getMatrixRefNoBySpeciesString);
		}
		try {
			getMatrixRefNoBySpecies.setInt(1, techId);
			getMatrixRefNoBySpecies.setString(2, species);
			ResultSet rs = getMatrixRefNoBySpecies.executeQuery();
			while (rs.next()) {
				answer.add(new Integer(RelInt.getInt(rs, 1)));
			}
			rs.close();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return answer;
	}
	
	/**
	 * Returns the distinct matrix numbers found anywhere in SITE, as Integers; an error yields the
	 * list gathered so far.
	 */
	public ArrayList getAllMatrixRefNoFromSite () {
		ArrayList answer = new ArrayList();
		if (getAllMatrixRefNoFromSite == null) {
			getAllMatrixRefNoFromSite = prepareStatement(getAllMatrixRefNoFromSiteString);
		}
		try {
			ResultSet rs = getAllMatrixRefNoFromSite.executeQuery();
			while (rs.next()) {
				answer.add(new Integer(RelInt.getInt(rs, 1)));
			}
			rs.close();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return answer;
	}
	
	/**
	 * Returns the distinct matrix numbers present in ZERO_PSSM for any technique, with the same
	 * partial-list behaviour on error.
	 */
	public ArrayList getAllMatrixRefNo () {
		ArrayList answer = new ArrayList();
		if (getAllMatrixRefNo == null) {
			getAllMatrixRefNo = prepareStatement(getAllMatrixRefNoString);
		}
		try {
			ResultSet rs = getAllMatrixRefNo.executeQuery();
			while (rs.next()) {
				answer.add(new Integer(RelInt.getInt(rs, 1)));
			}
			rs.close();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return answer;
	}
	
	/**
	 * Limits the SITE matrix numbers to one gene reference; an error returns the partial list.
	 */
	public ArrayList getAllMatrixRefNoFromSiteFromGene (int gene_ref_no) {
		ArrayList answer = new ArrayList();
		if (getAllMatrixRefNoFromSiteFromGene == null) {
			getAllMatrixRefNoFromSiteFromGene = prepareStatement(getAllMatrixRefNoFromSiteFromGeneString);
		}
		try {
			getAllMatrixRefNoFromSiteFromGene.setInt(1, gene_ref_no);
			ResultSet rs = getAllMatrixRefNoFromSiteFromGene.executeQuery();
			while (rs.next()) {
				answer.add(new Integer(RelInt.getInt(rs, 1)));
			}
			rs.close();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return answer;
	}
	
	/**
	 * Returns the SITE_REF_NO of every site tied to the matrix, feeding getOneSite one id at a
	 * time.
	 */
	public ArrayList getAllSiteRefNoByMatrixRefNo (int matrix_ref_no) {
		ArrayList answer = new ArrayList();
		if (getAllSiteRefNoByMatrixRefNo == null) {
			getAllSiteRefNoByMatrixRefNo = prepareStatement(getAllSiteRefNoByMatrixRefNoString);
		}
		try {
			getAllSiteRefNoByMatrixRefNo.setInt(1, matrix_ref_no);
			ResultSet rs = getAllSiteRefNoByMatrixRefNo.executeQuery();
			while (rs.next()) {
				answer.add(new Integer(RelInt.getInt(rs, 1)));
			}
			rs.close();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return answer;
	}
	
	/**
	 * Returns the BINDING_SEQ string of the site, or null when the site is absent or the query
	 * fails.
	 */
	public String getOneSite (int site_ref_no) {
		String answer = null;
		if (getOneSite == null) {
			getOneSite = prepareStatement(getOneSiteString);
		}
		try {
			getOneSite.setInt(1, site_ref_no);
			ResultSet rs = getOneSite.executeQuery();
			if (rs.next()) {
				answer = rs.getString(1);
			}
			rs.close();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return answer;
	}
	
	/**
	 * The species name fills placeholder 1 and the factor name fills placeholder 2. The caller
	 * receives the ResultSet of MATRIX_REF_NO and NUM_POSITIONS pairs, or null on error.
	 */
	public ResultSet getMatrixRefNoByNameSpecies (String speciesName, String tfName) {
		ResultSet rs = null;
		
		if (getMatrixRefNoByNameSpecies == null) {
			getMatrixRefNoByNameSpecies = prepareStatement(getMatrixRefNoByNameSpeciesString);
		}
		try {
			getMatrixRefNoByNameSpecies.setString(1, speciesName);
			getMatrixRefNoByNameSpecies.setString(2, tfName);
			rs = getMatrixRefNoByNameSpecies.executeQuery();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return rs;
	}
	
	/**
	 * Sizes the matrix from getNumPosition first and returns null when that yields zero or less.
	 * Row k of the query fills column k of the 4-by-numPos array, so getNumPosition returning 12
	 * gives a 4-by-12 array filled in database row order, as the SQL has no ORDER BY. A result
	 * with more rows than numPos throws at index numPos; the catch absorbs it and returns the
	 * array filled so far. Cells that are never reached stay 0.0.
	 */
	public double[][] getOneMatrix(int matrix_ref_no, int technique_id) {
		int numPos = getNumPosition(matrix_ref_no, technique_id);
		if (numPos <= 0) {
			return null;
		}
		double[][] answer = new double[4][numPos];
		if (getOneMatrix == null) {
			getOneMatrix = prepareStatement(getOneMatrixString);
		}
		try {
			getOneMatrix.setInt(1, matrix_ref_no);
			getOneMatrix.setInt(2, technique_id);
			ResultSet rs = getOneMatrix.executeQuery();
			int i = 0;
			while (rs.next()) {
				// Column 1 is read and discarded; only columns 4 to 7 supply values.
				@SuppressWarnings("unused")
				int dummy = RelInt.getInt(rs, 1);
				// Columns 4, 5, 6 and 7 of ZERO_PSSM go to rows 0 to 3, so this select * statement
				// relies on the table's column order.
				answer[0][i] = RelDouble.getDouble(rs, 4);
				answer[1][i] = RelDouble.getDouble(rs, 5);
				answer[2][i] = RelDouble.getDouble(rs, 6);
				answer[3][i] = RelDouble.getDouble(rs, 7);
				i ++;
			}
			rs.close();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return answer;
	}
	
	/**
	 * Returns the distinct matrix numbers for one technique from ZERO_PSSM; errors return the
	 * partial list.
	 */
	public ArrayList getAllMatrixRefNoByTechId (int techId) {
		ArrayList answer = new ArrayList();
		if (getAllMatrixRefNoByTechId == null) {
			getAllMatrixRefNoByTechId = prepareStatement(getAllMatrixRefNoByTechIdString);
		}
		try {
			getAllMatrixRefNoByTechId.setInt(1, techId);
			ResultSet rs = getAllMatrixRefNoByTechId.executeQuery();
			while (rs.next()) {
				answer.add(new Integer(RelInt.getInt(rs, 1)));
			}
			rs.close();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return answer;
	}
	
	/**
	 * Collects each distinct gene that has an expression result in any analysis of the collection,
	 * ordered by GENE_ID. The flag picks the wrapper for every row: TamedGene or GeneTuple, both
	 * built from the current row and sm. On error the method returns null and discards the rows
	 * already built.
	 */
	public ArrayList getAllGenesOfDataset (int datasetID, boolean returnTamedGenes) {
		
		if (getAllGenesOfDataset == null) {
			getAllGenesOfDataset = prepareStatement(getAllGenesOfDatasetString);
		}
		try {
			getAllGenesOfDataset.setInt(1, datasetID);
			ResultSet rs = getAllGenesOfDataset.executeQuery();
			ArrayList preAnswer = new ArrayList();
			while (rs.next()) {
				if(returnTamedGenes){
					preAnswer.add(new TamedGene(rs, sm));					
				}else{
					preAnswer.add(new GeneTuple(rs, sm));
				}
			}
			return preAnswer;
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The PMID is bound as text because the SQL compares it with the Number column of
	 * PubMed-sourced references. Returns the first matching reference ID, or -1 when none matches
	 * or the query fails.
	 */
	public int getRefIDfromPMID(int pmid){
		int ret = -1;
		if(getRefIDfromPMID==null){
			getRefIDfromPMID = prepareStatement(getRefIDfromPMIDString);
		}
		try{
			getRefIDfromPMID.setString(1, String.valueOf(pmid));
			ResultSet rs = getRefIDfromPMID.executeQuery();
			if(rs.next()){
				ret = rs.getInt(1);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * Finds a Complex whose annotation of type 'MIPS_ID' equals the given text and returns the
	 * first ID, or -1.
	 */
	public int getComplexByMipsId(String mips_id){
		int ret = -1;
		if(getComplexByMipsId==null){
			getComplexByMipsId = prepareStatement(getComplexByMipsIdString);
		}
		try{
			getComplexByMipsId.setString(1, mips_id);
			ResultSet rs = getComplexByMipsId.executeQuery();
			if(rs.next()){
				ret = rs.getInt(1);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * The author string is used as a LIKE pattern, so a caller wanting substring matches must add
	 * % itself. The IDs are collected as Integers, then copied into an int array of exactly that
	 * size; three matches give an int[3]. No match gives an empty array, and an error gives null.
	 */
	public int[] getRefIDFromAuthor(String author){
		ArrayList list = new ArrayList();
		if(getRefIDFromAuthor==null){
			getRefIDFromAuthor = prepareStatement(getRefIDFromAuthorString);
		}
		try{
			getRefIDFromAuthor.setString(1,author);
			ResultSet rs = getRefIDFromAuthor.executeQuery();
			while(rs.next()){
				list.add(new Integer(rs.getInt(1)));
			}
			
			int[] arr = new int[list.size()];
			Iterator it = list.iterator();
			for(int i=0; i<arr.length; i++){
				arr[i] = ((Integer)it.next()).intValue();
			}
			return arr;
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Follows reference → ReferencesInSet → ProteinProteinInteraction → ProteinInComplex and
	 * builds a ProteinInComplexTuple from each joined row. An error returns the tuples built so
	 * far.
	 */
	public ArrayList getGeneComplexFromRefID(int reference){
		ArrayList ret = new ArrayList();
		if(getGeneComplexFromRefID==null){
			getGeneComplexFromRefID = prepareStatement(getGeneComplexFromRefIDString);
		}
		try{
			getGeneComplexFromRefID.setInt(1, reference);
			ResultSet rs=getGeneComplexFromRefID.executeQuery();
			while(rs.next()){
				ret.add(new ProteinInComplexTuple(rs, sm));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * Uses the same join path as getGeneComplexFromRefID but returns distinct Complex_ID values as
	 * Integers; null on error.
	 */
	public ArrayList getInteractionFromRefID(int reference){
		ArrayList list = new ArrayList();
		if(getInteractionFromRefID==null){
			getInteractionFromRefID = prepareStatement(getInteractionFromRefIDString);
		}
		try{
			getInteractionFromRefID.setInt(1, reference);
			ResultSet rs = getInteractionFromRefID.executeQuery();
			while(rs.next()){
				list.add(new Integer(rs.getInt(1)));
			}
			return list;
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Adds a technique filter through ProteinProteinInteractionDescription: ref_id fills
	 * placeholder 1 and tech_id fills placeholder 2. Returns null on error.
	 */
	public ArrayList getInteractionFromRefIDAndTechnique(int ref_id, int tech_id){
		ArrayList ret = new ArrayList();
		if(getInteractionFromRefIDAndTechnique==null){
			getInteractionFromRefIDAndTechnique = prepareStatement(getInteractionFromRefIDAndTechniqueString);
		}
		try{
			getInteractionFromRefIDAndTechnique.setInt(1, ref_id);
			getInteractionFromRefIDAndTechnique.setInt(2, tech_id);
			ResultSet rs = getInteractionFromRefIDAndTechnique.executeQuery();
			while(rs.next()){
				ret.add(new Integer(rs.getInt(1)));
			}
			return ret;
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns the TRANSLATION_ID of every ProteinInComplex row of the given complex id, not
	 * GENE_ID values; null on error.
	 */
	public ArrayList getGenesinInteraction(int id){
		ArrayList ret = new ArrayList();
		if(getGenesinInteraction==null){
			getGenesinInteraction = prepareStatement(getGenesinInteractionString);
		}
		try{
			getGenesinInteraction.setInt(1, id);
			ResultSet rs = getGenesinInteraction.executeQuery();
			while(rs.next()){
				ret.add(new Integer(rs.getInt(1)));
			}
			return ret;
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Returns the ProteinInComplex row IDs for the complex. On error it returns the partly filled
	 * list, not null.
	 */
	public ArrayList getProteinInComplexByComplex(int comp){
		ArrayList ret = new ArrayList();
		if(getProteinInComplexByComplex==null){
			getProteinInComplexByComplex = prepareStatement(getProteinInComplexByComplexString);
		}
		try{
			getProteinInComplexByComplex.setInt(1, comp);
			ResultSet rs = getProteinInComplexByComplex.executeQuery();
			while(rs.next()){
				ret.add(new Integer(rs.getInt(1)));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * Returns the GENE_ID values of the species as Integers; null on error.
	 */
	public ArrayList getAllGenesFromSpeciesID(int spec){
		ArrayList ret = new ArrayList();
		if(getAllGenesFromSpeciesID==null){
			getAllGenesFromSpeciesID = prepareStatement(getAllGenesFromSpeciesIDString);
		}
		try{
			getAllGenesFromSpeciesID.setInt(1, spec);
			ResultSet rs= getAllGenesFromSpeciesID.executeQuery();
			while(rs.next()){
				ret.add(new Integer(rs.getInt(1)));
			}
			return ret;
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Returns every REFERENCE_ID in REFERENCE as Integers; null on error.
	 */
	public ArrayList getAllReferences(){
		ArrayList ret = new ArrayList();
		if(getAllReferences==null){
			getAllReferences = prepareStatement(getAllReferencesString);
		}
		try{
			ResultSet rs= getAllReferences.executeQuery();
			while(rs.next()){
				ret.add(new Integer(rs.getInt(1)));
			}
			return ret;
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Reads the first matching row by column name into a fixed ten-element list: ID, title,
	 * authors, journal, year, volume, issue, pages, PMID, comment. Integer columns that are NULL
	 * come back as 0 through getInt. An unknown id returns an empty list.
	 */
	public ArrayList getReferenceInfoFromID(int id){
		ArrayList ret = new ArrayList();
		if(getReferenceInfoFromID==null){
			getReferenceInfoFromID = prepareStatement(getReferenceInfoFromIDString);
		}
		try{
			getReferenceInfoFromID.setInt(1, id);
			ResultSet rs = getReferenceInfoFromID.executeQuery();
			if(rs.next()){
				ret.add(new Integer(rs.getInt("REFERENCE_ID")));
				// new String on a NULL text column throws a NullPointerException. A reference
				// missing TITLE, AUTHORS, JOURNAL, PAGES or COMMENT therefore makes the whole
				// method return null.
				ret.add(new String(rs.getString("TITLE")));
				ret.add(new String(rs.getString("AUTHORS")));
				ret.add(new String(rs.getString("JOURNAL")));
				ret.add(new Integer(rs.getInt("YEAR")));
				ret.add(new Integer(rs.getInt("VOLUME")));
				ret.add(new Integer(rs.getInt("ISSUE")));
				ret.add(new String(rs.getString("PAGES")));
				ret.add(new Integer(rs.getInt("PMID")));
				ret.add(new String(rs.getString("COMMENT")));
			}
			
			return ret;
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Returns every COMPLEX_ID as Integers; null on error.
	 */
	public ArrayList getAllComplexes(){
		ArrayList ret = new ArrayList();
		if(getAllComplexes==null){
			getAllComplexes = prepareStatement(getAllComplexesString);
		}
		try{
			ResultSet rs = getAllComplexes.executeQuery();
			while(rs.next()){
				ret.add(new Integer(rs.getInt(1)));
			}
			return ret;
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Reads the first row by position, taking columns 1 and 4 as Integers and columns 2 and 3 as
	 * Strings. This gives a four-element list, or an empty list for an unknown id. A NULL in
	 * column 2 or 3 makes the String copy throw, and the method then returns null.
	 */
	public ArrayList getComplexInfoFromID(int id){
		ArrayList ret= new ArrayList();
		if(getComplexInfoFromID==null){
			getComplexInfoFromID = prepareStatement(getComplexInfoFromIDString);
		}
		try{
			getComplexInfoFromID.setInt(1, id);
			ResultSet rs = getComplexInfoFromID.executeQuery();
			if(rs.next()){
				ret.add(new Integer(rs.getInt(1)));
				ret.add(new String(rs.getString(2)));
				ret.add(new String(rs.getString(3)));
				ret.add(new Integer(rs.getInt(4)));
			}
			return ret;
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Returns the Complex_IDs of every complex the translation id takes part in; errors return the
	 * partial list.
	 */
	public ArrayList getComplexesFromProtein(int id){
		ArrayList ret = new ArrayList();
		if(getComplexesFromProtein==null){
			getComplexesFromProtein = prepareStatement(getComplexesFromProteinString);
		}
		try{
			getComplexesFromProtein.setInt(1, id);
			ResultSet rs = getComplexesFromProtein.executeQuery();
			while(rs.next()){
				ret.add(new Integer(rs.getInt(1)));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * Matches the given id as term2_id in term2term and returns the term1_id values, that is, the
	 * term at the other end of each edge. Returns null on error.
	 */
	public ArrayList getParentsFromChildID(int id){
		ArrayList list = new ArrayList();
		if(getParentsFromChildID==null){
			getParentsFromChildID = prepareStatement(getParentsFromChildIDString);
		}
		try{
			getParentsFromChildID.setInt(1, id);
			ResultSet rs = getParentsFromChildID.executeQuery();
			while(rs.next()){
				list.add(new Integer(rs.getInt(1)));
			}
			return list;
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * The reverse of getParentsFromChildID: the id is matched as term1_id and the term2_id values
	 * are returned.
	 */
	public ArrayList getChildrenFromParentID(int id){
		ArrayList list = new ArrayList();
		if(getChildrenFromParentID==null){
			getChildrenFromParentID = prepareStatement(getChildrenFromParentIDString);
		}
		try{
			getChildrenFromParentID.setInt(1, id);
			ResultSet rs = getChildrenFromParentID.executeQuery();
			while(rs.next()){
				list.add(new Integer(rs.getInt(1)));
			}
			return list;
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Returns the first term id with exactly this name, or -1.
	 */
	public int getTermIDFromName(String name){
		int ret = -1;
		if(getTermIDFromName==null){
			getTermIDFromName = prepareStatement(getTermIDFromNameString);
		}
		try{
			getTermIDFromName.setString(1, name);
			ResultSet rs = getTermIDFromName.executeQuery();
			if(rs.next()){
				ret = rs.getInt(1);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * Returns the term name, or the initial empty string when the id is unknown or the query
	 * fails. The result alone does not tell those two cases apart.
	 */
	public String getNameFromTermID(int id){
		String ret = "";
		if(getNameFromTermID==null){
			getNameFromTermID = prepareStatement(getNameFromTermIDString);
		}
		try{
			getNameFromTermID.setInt(1, id);
			ResultSet rs = getNameFromTermID.executeQuery();
			if(rs.next()){
				ret = rs.getString(1);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * parent is bound as term1_id and child as term2_id, so swapping them finds a different edge
	 * or none. Returns -1 when no edge exists or on error.
	 */
	public int getRelationshipTypeFromTerms(int parent, int child){
		int ret = -1;
		if(getRelationshipTypeFromTerms==null){
			getRelationshipTypeFromTerms = prepareStatement(getRelationshipTypeFromTermsString);
		}
		try{
			getRelationshipTypeFromTerms.setInt(1, parent);
			getRelationshipTypeFromTerms.setInt(2, child);
			ResultSet rs = getRelationshipTypeFromTerms.executeQuery();
			if(rs.next()){
				ret = rs.getInt(1);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Returns the distinct gene products associated with the term that belong to the species; term
	 * fills placeholder 1 and species fills placeholder 2.
	 */
	public ArrayList getGeneProductFromTermAndSpecies(int term, int species){
		ArrayList list = new ArrayList();
		if(getGeneProductFromTermAndSpecies==null){
			getGeneProductFromTermAndSpecies = prepareStatement(getGeneProductFromTermAndSpeciesString);
		}
		try{
			getGeneProductFromTermAndSpecies.setInt(1, term);
			getGeneProductFromTermAndSpecies.setInt(2, species);
			ResultSet rs = getGeneProductFromTermAndSpecies.executeQuery();
			while(rs.next()){
				list.add(new Integer(rs.getInt(1)));
			}
			return list;
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Maps an NCBI taxonomy id to the species table's own id; -1 when no species has that taxonomy
	 * id.
	 */
	public int getSpeciesIDFromTaxaID(int taxa){
		int ret = -1;
		if(getSpeciesIDFromTaxaID==null){
			getSpeciesIDFromTaxaID = prepareStatement(getSpeciesIDFromTaxaIDString);
		}
		try{
			getSpeciesIDFromTaxaID.setInt(1, taxa);
			ResultSet rs = getSpeciesIDFromTaxaID.executeQuery();
			if(rs.next()){
				ret = rs.getInt(1);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * The same id fills both placeholders, one for each half of the UNION. The first half finds a
	 * gene whose NAME equals a synonym of the product; the second finds one whose NAME equals the
	 * product's symbol. Only the first GENE_ID read is returned, so several matches yield just
	 * one; -1 when none.
	 */
	public int getGeneIDFromGeneProductID(int id){
		int ret = -1;
		if(getGeneIDFromGeneProductID==null){
			getGeneIDFromGeneProductID = prepareStatement(getGeneIDFromGeneProductIDString);
		}
		try{
			getGeneIDFromGeneProductID.setInt(1, id);
			getGeneIDFromGeneProductID.setInt(2, id);
			ResultSet rs = getGeneIDFromGeneProductID.executeQuery();
			if(rs.next()){
				ret = rs.getInt(1);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * Returns the distinct gene product ids in the species whose synonym or symbol equals the
	 * gene's NAME; null on error.
	 */
	public ArrayList getGeneProductFromGeneAndSpecies(int id, int species){
		ArrayList list = new ArrayList();
		if(getGeneProductFromGeneAndSpecies==null){
			getGeneProductFromGeneAndSpecies = prepareStatement(getGeneProductFromGeneAndSpeciesString);
		}
		try{
			// The binding order is species, gene, species, gene, matching the species_id and
			// GENE_ID placeholders of each UNION half. This is the reverse of the parameter order
			// (id, species).
			getGeneProductFromGeneAndSpecies.setInt(1, species);
			getGeneProductFromGeneAndSpecies.setInt(2, id);
			getGeneProductFromGeneAndSpecies.setInt(3, species);
			getGeneProductFromGeneAndSpecies.setInt(4, id);
			ResultSet rs = getGeneProductFromGeneAndSpecies.executeQuery();
			while(rs.next()){
				list.add(new Integer(rs.getInt(1)));
			}
			return list;
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Reads the graph_path distance from t1 (term1_id) to t2 (term2_id). Returns -1 when no path
	 * row exists in that direction or on error.
	 */
	public int getDistanceFromTerms(int t1, int t2){
		int ret = -1;
		if(getDistanceFromTerms==null){
			getDistanceFromTerms = prepareStatement(getDistanceFromTermsString);
		}
		try{
			getDistanceFromTerms.setInt(1,t1);
			getDistanceFromTerms.setInt(2,t2);
			ResultSet rs = getDistanceFromTerms.executeQuery();
			if(rs.next()){
				ret = rs.getInt(1);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * Returns the distinct term ids associated with the gene product; null on error.
	 */
	public ArrayList getTermsFromGeneProductID(int g) {
		
		ArrayList arr = new ArrayList();
		if (getTermsFromGeneProductID == null) {
			getTermsFromGeneProductID = prepareStatement(getTermsFromGeneProductIDString);
		}
		try {
			getTermsFromGeneProductID.setInt(1, g);
			ResultSet rs = getTermsFromGeneProductID.executeQuery();
			while (rs.next()) {
				arr.add(new Integer(rs.getInt(1)));
			}
			return arr;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
	}
	
	/**
	 * Returns the term ids whose term_type equals the given string exactly; null on error.
	 */
	public ArrayList getTermsByType (String type) {
		
		ArrayList arr = new ArrayList();
		if (getTermsByType == null) {
			getTermsByType = prepareStatement(getTermsByTypeString);
		}
		try {
			getTermsByType.setString(1, type);
			ResultSet rs = getTermsByType.executeQuery();
			while (rs.next()) {
				arr.add(new Integer(rs.getInt(1)));
			}
			return arr;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
	}
	
	/**
	 * Returns one String[6] per row: the gene name and its NIH3T3, TprMet, SHC1, SHC2 and Grb2
	 * log ratios.
	 */
	public ArrayList getMouseGenes (String name) {
		
		// Only the gene name is bound; the five analyses are fixed in the SQL. The catch block
		// returns without printing anything, so a failed query looks the same as a gene with no
		// rows.
		ArrayList returning = new ArrayList();
		
		if (getMouseGenes == null) {
			getMouseGenes = prepareStatement(getMouseGenesString);
		}
		try {
			getMouseGenes.setString(1, name);
			ResultSet rs = getMouseGenes.executeQuery();
			while (rs.next()) {
				returning.add(new String[]{rs.getString(1),rs.getString(2),rs.getString(3),rs.getString(4),rs.getString(5),rs.getString(6)});
			}
			return returning;
		} catch (Exception e) {
			return returning;
		}
	}

	/**
	 * The argument is used unchanged as a LIKE pattern, so any wildcard must come from the caller.
	 * Errors return the partial list.
	 */
	public ArrayList getPatientIDLikeNumber(String i){
		ArrayList arr = new ArrayList();
		if(getPatientIDLikeNumber==null){
			getPatientIDLikeNumber=prepareStatement(getPatientIDLikeNumberString);
		}
		try{
			getPatientIDLikeNumber.setString(1,i);
			ResultSet rs=getPatientIDLikeNumber.executeQuery();
			while(rs.next()){
				arr.add(rs.getString(1));
			}
			return arr;
		}catch(Exception e){
			e.printStackTrace();
			return arr;
		}
		
	}
	
	/**
	 * Returns the distinct TRANSLATION_ID values present in ProteinDNAInteraction; null on error.
	 */
	public ArrayList getTranslationIds () {
		
		ArrayList arr = new ArrayList();
		if (getTranslationIds == null) {
			getTranslationIds = prepareStatement(getTranslationIdsString);
		}
		try {
			ResultSet rs = getTranslationIds.executeQuery();
			while (rs.next()) {
				arr.add(new Integer(rs.getInt(1)));
			}
			return arr;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
	}

	/**
	 * The placeholders run translation, chromosome, minimum position, maximum position, score
	 * floor and row limit, so translationId is bound first even though chromosomeId precedes it in
	 * the signature. Both position bounds are inclusive, and rows come back highest score first,
	 * at most limit of them. The ResultSet is live, and the next call to this method closes it.
	 */
	public ResultSet getInteractionTuplesByTechScore (int chromosomeId, int translationId, int positionMin, int positionMax, double score, int limit) {
		if (getInteractionTuplesByTechScore == null) {
			getInteractionTuplesByTechScore = prepareStatement(getInteractionTuplesByTechScoreString);
		}
		try {
			getInteractionTuplesByTechScore.setInt(1, translationId);
			getInteractionTuplesByTechScore.setInt(2, chromosomeId);
			getInteractionTuplesByTechScore.setInt(3, positionMin);
			getInteractionTuplesByTechScore.setInt(4, positionMax);
			getInteractionTuplesByTechScore.setDouble(5, score);
			getInteractionTuplesByTechScore.setInt(6, limit);
			return getInteractionTuplesByTechScore.executeQuery();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Same as getTranslationIds, but reads NicProteinDNAInteraction.
	 */
	public ArrayList getNicTranslationIds () {
		
		ArrayList arr = new ArrayList();
		if (getNicTranslationIds == null) {
			getNicTranslationIds = prepareStatement(getNicTranslationIdsString);
		}
		try {
			ResultSet rs = getNicTranslationIds.executeQuery();
			while (rs.next()) {
				arr.add(new Integer(rs.getInt(1)));
			}
			return arr;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
	}

	
	/**
	 * The Nic SQL lists CHROMOSOME_ID before TRANSLATION_ID, so binding here follows the signature
	 * order, and an extra Technique_ID placeholder comes before the limit. For example, limit 10
	 * with score 0.8 returns at most the ten best rows scoring at least 0.8 for that technique.
	 */
	public ResultSet getNicInteractionTuplesByTechScore (int chromosomeId, int translationId, int positionMin, int positionMax, double score, int techId, int limit) {
		if (getNicInteractionTuplesByTechScore == null) {
			getNicInteractionTuplesByTechScore = prepareStatement(getNicInteractionTuplesByTechScoreString);
		}
		try {
			getNicInteractionTuplesByTechScore.setInt(1, chromosomeId);
			getNicInteractionTuplesByTechScore.setInt(2, translationId);
			getNicInteractionTuplesByTechScore.setInt(3, positionMin);
			getNicInteractionTuplesByTechScore.setInt(4, positionMax);
			getNicInteractionTuplesByTechScore.setDouble(5, score);
			getNicInteractionTuplesByTechScore.setInt(6, techId);
			getNicInteractionTuplesByTechScore.setInt(7, limit);
			return getNicInteractionTuplesByTechScore.executeQuery();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * speciesId fills both halves of the UNION, which collect gene ids appearing on either side of
	 * a Homology row. UNION removes a gene found on both sides, so each id appears once. Returns
	 * null on error.
	 */
	public ArrayList getGenesWithHomologs (int speciesId) {
		if (getGenesWithHomologs == null) {
			getGenesWithHomologs = prepareStatement(getGenesWithHomologsString);
		}
		try {
			getGenesWithHomologs.setInt(1, speciesId);
			getGenesWithHomologs.setInt(2, speciesId);
			ResultSet rs = getGenesWithHomologs.executeQuery();
			ArrayList arr = new ArrayList();
			while (rs.next()) {
				arr.add(new Integer(rs.getInt(1)));
			}
			return arr;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Like getGenesWithHomologs, but keeps only ids strictly greater than geneId; the bindings run
	 * geneId, speciesId for each half. Passing 500 skips every id up to and including 500.
	 */
	public ArrayList getGenesWithHomologsAbove (int speciesId, int geneId) {
		if (getGenesWithHomologsAbove == null) {
			getGenesWithHomologsAbove = prepareStatement(getGenesWithHomologsAboveString);
		}
		try {
			getGenesWithHomologsAbove.setInt(1, geneId);
			getGenesWithHomologsAbove.setInt(2, speciesId);
			getGenesWithHomologsAbove.setInt(3, geneId);
			getGenesWithHomologsAbove.setInt(4, speciesId);
			ResultSet rs = getGenesWithHomologsAbove.executeQuery();
			ArrayList arr = new ArrayList();
			while (rs.next()) {
				arr.add(new Integer(rs.getInt(1)));
			}
			return arr;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Reports whether at least one MaskedDNASequence row matches all four values exactly. A failed
	 * query also gives false, so false does not prove that no such row exists.
	 */
	public boolean getExistsMaskedTuple(int techId, int chrId, int start, int length) {
		if (getExistsMaskedTuple == null) {
			getExistsMaskedTuple = prepareStatement(getExistsMaskedTupleString);
		}
		try {
			getExistsMaskedTuple.setInt(1, techId);
			getExistsMaskedTuple.setInt(2, chrId);
			getExistsMaskedTuple.setInt(3, start);
			getExistsMaskedTuple.setInt(4, length);
			ResultSet rs = getExistsMaskedTuple.executeQuery();
			
			if (!rs.next()) {
				return false;
			}else{
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	

	/**
	 * Returns a ResultSet of (Gene_ID1, Gene_ID2) pairs where the first gene belongs to speciesId1
	 * and the second to speciesId2, ordered by Gene_ID1. Direction matters: swapping the species
	 * reads Homology rows stored the other way round.
	 */
	public ResultSet getHomologPairs (int speciesId1, int speciesId2) {
		if (getHomologPairs == null) {
			getHomologPairs = prepareStatement(getHomologPairsString);
		}
		try {
			getHomologPairs.setInt(1, speciesId1);
			getHomologPairs.setInt(2, speciesId2);
			return getHomologPairs.executeQuery();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Orders the matrix's ThresholdEstimTmp rows by Score, keeps the first noHits of them, and
	 * returns column 3 of the last one kept. With noHits 5 that is the fifth-best row; if only
	 * three rows exist, it is the third. With no rows at all, getDouble fails after last(), and
	 * the method returns 0.0, as it does on any error.
	 */
	public double getThreshold (int matrixId, int noHits) {
		if (getThreshold == null) {
			getThreshold = prepareStatement(getThresholdString);
		}
		try {
			getThreshold.setInt(1, matrixId);
			getThreshold.setInt(2, noHits);
			ResultSet rs = getThreshold.executeQuery();
			if (rs == null) {
				return 0.0;
			}else{ 
				rs.last();
				return rs.getDouble(3);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			return 0.0;
		}
	}
	
	/**
	 * Returns the chromosome's rows strictly past pos, in the order the database returns them, as
	 * a live ResultSet.
	 */
	public ResultSet selectFromProtDNAInteraction ( int chrId, int pos) {
		if (selectFromProtDNAInteraction == null) {
			selectFromProtDNAInteraction = prepareStatement(selectFromProtDNAInteractionString);
		}
		try {
			selectFromProtDNAInteraction.setInt(1, chrId);
			selectFromProtDNAInteraction.setInt(2, pos);
			return selectFromProtDNAInteraction.executeQuery();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
    /**
     * Both position bounds are inclusive: posMin 100 and posMax 200 include hits at 100 and at
     * 200. Each row becomes a ProteinDNAInteraction tuple; null on error.
     */
    public ArrayList selectFromProtDNAInteractionBetween (int translId, int chrId, int posMin, int posMax) {
    	ArrayList ret = new ArrayList();
		if (selectFromProtDNAInteractionBetween == null) {
			selectFromProtDNAInteractionBetween = prepareStatement(selectFromProtDNAInteractionBetweenString);
		}
		try {
			selectFromProtDNAInteractionBetween.setInt(1, translId);
			selectFromProtDNAInteractionBetween.setInt(2, chrId);
			selectFromProtDNAInteractionBetween.setInt(3, posMin);
			selectFromProtDNAInteractionBetween.setInt(4, posMax);
			ResultSet rs = selectFromProtDNAInteractionBetween.executeQuery();
			if (rs != null) {
			  while (rs.next()){
				ret.add(new SimpleGenericTuple(sm.getEntity("ProteinDNAInteraction"), rs, false));
			  }
			}	
			return ret;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Returns the description rows whose ID is greater than lastId. Passing the highest ID already
	 * processed therefore reads only rows with higher IDs.
	 */
	public ResultSet selectFromProtDNAInteractionDescription ( int lastId) {
		if (selectFromProtDNAInteractionDescription == null) {
			selectFromProtDNAInteractionDescription = prepareStatement(selectFromProtDNAInteractionDescriptionString);
		}
		try {
			selectFromProtDNAInteractionDescription.setInt(1, lastId);
			return selectFromProtDNAInteractionDescription.executeQuery();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns the top limit descriptions for the matrix and TECH_ID, highest Score first, each
	 * wrapped as a ProteinDNAInteractionDescription tuple. The explicit column list fixes
	 * positions 3, 4 and 5 as MATRIX_REF_NO, TECH_ID and Score.
	 */
	public ArrayList selectMaxScoringDNAInterDesc ( int matrixRefNo, int mtrTechId, int limit) {
		ArrayList ret = new ArrayList();
		if (selectMaxScoringDNAInterDesc == null) {
			selectMaxScoringDNAInterDesc = prepareStatement(selectMaxScoringDNAInterDescString);
		}
		try {
			selectMaxScoringDNAInterDesc.setInt(1, matrixRefNo);
			selectMaxScoringDNAInterDesc.setInt(2, mtrTechId);
			selectMaxScoringDNAInterDesc.setInt(3, limit);
			ResultSet rs = selectMaxScoringDNAInterDesc.executeQuery();
			while (rs.next()){
			  ret.add(new SimpleGenericTuple(sm.getEntity("ProteinDNAInteractionDescription"), rs, false));
            }
			return ret;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Returns at most one LOCUS tuple. It is the locus on the chromosome with the smallest
	 * SEQUENCE_START at or above position, among loci whose start is below their stop. An empty
	 * list means no such locus lies there; null means an error.
	 */
	public ArrayList getWLocusAbovePosition (int chrId, int position) {
		ArrayList ret = new ArrayList();
		if (getWLocusAbovePosition == null) {
			getWLocusAbovePosition = prepareStatement(getWLocusAbovePositionString);
		}
		try {
			getWLocusAbovePosition.setInt(1, chrId);
			getWLocusAbovePosition.setInt(2, position);
			ResultSet rs = getWLocusAbovePosition.executeQuery();
			while (rs.next()){
			   ret.add(new SimpleGenericTuple(sm.getEntity("LOCUS"), rs, false));
            }
			return ret;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * The mirror of getWLocusAbovePosition. It takes the largest SEQUENCE_START at or below
	 * position, among loci whose start exceeds their stop, and again returns at most one tuple.
	 */
	public ArrayList getCLocusBelowPosition (int chrId, int position) {
		ArrayList ret = new ArrayList();
		if (getCLocusBelowPosition == null) {
			getCLocusBelowPosition = prepareStatement(getCLocusBelowPositionString);
		}
		try {
			getCLocusBelowPosition.setInt(1, chrId);
			getCLocusBelowPosition.setInt(2, position);
			ResultSet rs = getCLocusBelowPosition.executeQuery();
			while (rs.next()){
			   ret.add(new SimpleGenericTuple(sm.getEntity("LOCUS"), rs, false));
            }
			return ret;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * The SQL already filters on matrix and technique and returns only the top-scoring row, so the
	 * loop sees at most one row. The loop rechecks columns 3 and 4 and compares column 5, all by
	 * position. That assumes ProteinDNAInteractionDescription's columns are laid out like the
	 * explicit list in selectMaxScoringDNAInterDescString. Returns null when no row qualifies or
	 * on error.
	 */
	public GenericTuple selectMaxScoringDNAInterDescBetweenPositions(int chromosomeId, int start, int end, int translationId, int matrixRefNo, int mtrTechId) {
        SimpleGenericTuple best = null;		
		double bestSoFar = 0;
		if (selectMaxScoringDNAInterDescBetweenPositions == null) {
			selectMaxScoringDNAInterDescBetweenPositions = prepareStatement(selectMaxScoringDNAInterDescBetweenPositionsString);
		}
		try {
			selectMaxScoringDNAInterDescBetweenPositions.setInt(1, translationId);
			selectMaxScoringDNAInterDescBetweenPositions.setInt(2, chromosomeId);
			selectMaxScoringDNAInterDescBetweenPositions.setInt(3, start);
			selectMaxScoringDNAInterDescBetweenPositions.setInt(4, end);
			selectMaxScoringDNAInterDescBetweenPositions.setInt(5, matrixRefNo);
			selectMaxScoringDNAInterDescBetweenPositions.setInt(6, mtrTechId);
			ResultSet rs = selectMaxScoringDNAInterDescBetweenPositions.executeQuery();
			while (rs.next()){
			   if (rs.getInt(3)==matrixRefNo&&rs.getInt(4)==mtrTechId) {
                   // The best == null test lets the first qualifying row win even when its score
                   // is at or below the initial 0; any later row must score strictly higher.
                   if (best==null || rs.getDouble(5)>bestSoFar) {
					   best = new SimpleGenericTuple(sm.getEntity("ProteinDNAInteractionDescription"), rs, false);
					   bestSoFar = rs.getDouble(5);
				   }
               }
            }
			return best;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	
	/**
	 * Returns the species' gene ids that have a locus on any chromosome whose id exceeds chrId. A
	 * gene with several such loci appears once per locus.
	 */
	public ArrayList selectGenesOnLastChromosomes ( int speciesId, int chrId) {
		ArrayList ret = new ArrayList();
		if (selectGenesOnLastChromosomes == null) {
			selectGenesOnLastChromosomes = prepareStatement(selectGenesOnLastChromosomesString);
		}
		try {
			selectGenesOnLastChromosomes.setInt(1, speciesId);
			selectGenesOnLastChromosomes.setInt(2, chrId);
			ResultSet rs=selectGenesOnLastChromosomes.executeQuery();
			while (rs.next()) {
				ret.add(new Integer(rs.getInt(1)));
			}
			return ret;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Counts hits on the chromosome in the half-open range from minPos up to but not including
	 * maxPos: minPos 100 and maxPos 200 count positions 100 through 199. Returns zero when the
	 * query fails.
	 */
	public int getNoHitsBetweenPositions ( int chrId, int minPos, int maxPos) {
		int no = 0;
		if (getNoHitsBetweenPositions == null) {
			getNoHitsBetweenPositions = prepareStatement(getNoHitsBetweenPositionsString);
		}
		try {
			getNoHitsBetweenPositions.setInt(1, chrId);
			getNoHitsBetweenPositions.setInt(2, minPos);
			getNoHitsBetweenPositions.setInt(3, maxPos);
			ResultSet rs=getNoHitsBetweenPositions.executeQuery();
			if(rs.next()) {
				no = rs.getInt(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return no; 
	}
	
	/**
	 * Returns the LiteratureReference ids belonging to the reference set; null on error.
	 */
	public ArrayList getReferencesInSet(int set){
		ArrayList ret= new ArrayList();
		if(getReferencesInSet==null){
			getReferencesInSet=prepareStatement(getReferencesInSetString);
		}
		try{
			getReferencesInSet.setInt(1, set);
			ResultSet rs = getReferencesInSet.executeQuery();
			while(rs.next()){
				ret.add(new Integer(rs.getInt(1)));
			}
			return ret;
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns the SetOfReferences ids that contain the reference; null on error.
	 */
	public ArrayList getSetsContainingReference(int refid){
		ArrayList ret = new ArrayList();
		if(getSetsContainingReference==null){
			getSetsContainingReference=prepareStatement(getSetsContainingReferenceString);
		}
		try{
			getSetsContainingReference.setInt(1, refid);
			ResultSet rs = getSetsContainingReference.executeQuery();
			while(rs.next()){
				ret.add(new Integer(rs.getInt(1)));
			}
			return ret;
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Returns the ProteinProteinInteraction ids that point at the ProteinInComplex row; null on
	 * error.
	 */
	public ArrayList getProteinProteinInteractionIDFromProteinInComplexID(int id){
		ArrayList ret = new ArrayList();
		if(getProteinProteinInteractionIDFromProteinInComplexID==null){
			getProteinProteinInteractionIDFromProteinInComplexID=prepareStatement(getProteinProteinInteractionIDFromProteinInComplexIDString);
		}
		try{
			getProteinProteinInteractionIDFromProteinInComplexID.setInt(1, id);
			ResultSet rs = getProteinProteinInteractionIDFromProteinInComplexID.executeQuery();
			while(rs.next()){
				ret.add(new Integer(rs.getInt(1)));
			}
			return ret;
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The table name is bound as a value and matched against ReferedTable, not spliced into the
	 * SQL. Returns the distinct ReferedTuple ids.
	 */
	public ArrayList getIDsFromReferedTable(String tablename){
		ArrayList ret = new ArrayList();
		if(getIDsFromReferedTable==null){
			getIDsFromReferedTable=prepareStatement(getIDsFromReferedTableString);
		}
		try{
			getIDsFromReferedTable.setString(1,tablename);
			ResultSet rs = getIDsFromReferedTable.executeQuery();
			while(rs.next()){
				ret.add(new Integer(rs.getInt(1)));
			}
			return ret;
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Has three outcomes: the first LitRef_ID linked to the ProteinInComplex row, 0 when no link
	 * exists, and -1 only when the query throws.
	 */
	public int getLitRefIDFromProteinInComplexID(int id){
		int ret = 0;
		if(getLitRefIDFromProteinInComplexID==null){
			getLitRefIDFromProteinInComplexID = prepareStatement(getLitRefIDFromProteinInComplexIDString);
		}
		try{
			getLitRefIDFromProteinInComplexID.setInt(1,id);
			ResultSet rs = getLitRefIDFromProteinInComplexID.executeQuery();
			if(rs.next()){
				ret=rs.getInt(1);
			}
			return ret;
		}catch(Exception e){
			e.printStackTrace();
		}
		return -1;
	}
	
	/**
	 * Looks for the ordered pair, with g1 as gene_id1 and g2 as gene_id2, so a row stored as (g2,
	 * g1) is not found. Returns -1 when the pair is absent.
	 */
	public int getGeneticInteraction(int g1, int g2){
		int ret = -1;
		if(getGeneticInteraction==null){
			getGeneticInteraction=prepareStatement(getGeneticInteractionString);
		}
		try{
			getGeneticInteraction.setInt(1, g1);
			getGeneticInteraction.setInt(2, g2);
			ResultSet rs = getGeneticInteraction.executeQuery();
			if(rs.next()){
				ret = rs.getInt(1);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Follows the same convention as getLitRefIDFromProteinInComplexID: 0 for no reference, -1 for
	 * an error.
	 */
	public int getLitRefIDfromProteinProteinInteractionID(int id){
		int ret = 0;
		if(getLitRefIDfromProteinProteinInteractionID==null){
			getLitRefIDfromProteinProteinInteractionID = prepareStatement(getLitRefIDfromProteinProteinInteractionIDString);
		}
		try{
			getLitRefIDfromProteinProteinInteractionID.setInt(1, id);
			ResultSet rs = getLitRefIDfromProteinProteinInteractionID.executeQuery();
			if(rs.next()){
				ret=rs.getInt(1);
			}
			return ret;
		}catch(Exception e){
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * Returns the distinct genetic interaction ids whose description has exactly this effect; null
	 * on error.
	 */
	public ArrayList getGeneticInteractionFromEffect(String effect){
		ArrayList ret = new ArrayList();
		if(getGeneticInteractionFromEffect==null){
			getGeneticInteractionFromEffect = prepareStatement(getGeneticInteractionFromEffectString);
		}
		try{
			getGeneticInteractionFromEffect.setString(1,effect);
			ResultSet rs = getGeneticInteractionFromEffect.executeQuery();
			while(rs.next()){
				ret.add(new Integer(rs.getInt(1)));
			}
			return ret;
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns the interaction's two gene ids as a two-element list, or an empty list when the id
	 * is unknown.
	 */
	public ArrayList getGenesInGeneticInteraction(int id){
		ArrayList ret = new ArrayList();
		if(getGenesInGeneticInteraction==null){
			getGenesInGeneticInteraction=prepareStatement(getGenesInGeneticInteractionString);
		}
		try{
			getGenesInGeneticInteraction.setInt(1,id);
			ResultSet rs = getGenesInGeneticInteraction.executeQuery();
			if(rs.next()){
				ret.add(new Integer(rs.getInt(1)));
				ret.add(new Integer(rs.getInt(2)));
			}
			return ret;
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}

    /**
     * Collects the LogRatio of every spot for the gene in analyses whose collection name starts
     * with dataset. There is one entry per spot, in database order.
     */
    public ArrayList getLogRatioFromGeneAndDataset(int id, String dataset){
        ArrayList ret = new ArrayList();
        // Appending % turns the name into a prefix pattern, so 'heat' matches 'heat' and
        // 'heatshock'. A null argument becomes the pattern 'null%' through string concatenation.
        dataset = dataset+"%";
        if(getLogRatioFromGeneAndDataset==null){
        	getLogRatioFromGeneAndDataset = prepareStatement(getLogRatioFromGeneAndDatasetString);
        }
        try{
        	getLogRatioFromGeneAndDataset.setInt(1,id);
        	getLogRatioFromGeneAndDataset.setString(2,dataset);
        	ResultSet rs = getLogRatioFromGeneAndDataset.executeQuery();
        	while(rs.next()){
        		Double doub=new Double(rs.getDouble(1));
        		// getDouble returns 0.0 for SQL NULL, so wasNull is checked to record a missing
        		// ratio as a null entry rather than a false zero.
        		if(rs.wasNull()){
        			ret.add(null);
        		}else{
        			ret.add(doub);
        		}
        	}
        	return ret;
        }catch(Exception e){
        	e.printStackTrace();
        }
        return null;
    }
    // SQL code and corresponding prepared statements
    
	private String getGeneLocationInfoString = 
	"select LOCUS_ID,SEQUENCE_START,SEQUENCE_STOP,CHROMOSOME_ID from LOCUS where GENE_ID = ?";
	/**
	 * getGeneLocationInfo reads this statement by position, so its map keys depend on the column
	 * order LOCUS_ID, SEQUENCE_START, SEQUENCE_STOP, CHROMOSOME_ID.
	 */
	private PreparedStatement getGeneLocationInfo;

	/**
	 * GENE is joined only to filter by species. getGeneLocationInfoOfSpecies relies on the column
	 * order LOCUS_ID, GENE_ID, SEQUENCE_START, SEQUENCE_STOP, CHROMOSOME_ID.
	 */
	private String getGeneLocationInfoOfSpeciesString = 
	"select LOCUS_ID,LOCUS.GENE_ID, SEQUENCE_START,SEQUENCE_STOP,CHROMOSOME_ID from LOCUS, GENE where LOCUS.GENE_ID = GENE.GENE_ID and SPECIES_ID= ?";
	private PreparedStatement getGeneLocationInfoOfSpecies;	
	
	/**
	 * DISTINCT collapses a gene that carries the same alias in several annotation rows into a
	 * single row.
	 */
	private String getGeneFromAdditionalNameString = 
	"select distinct GENE.* from GENE, GENE_ANNOTATION where type ='Additional_name' and description=? and GENE.GENE_ID= GENE_ANNOTATION.GENE_ID";
	private PreparedStatement getGeneFromAdditionalName;

	private String getGeneFromAdditionalNameAndSpeciesString = 
	"select distinct GENE.* from GENE, GENE_ANNOTATION where type ='Additional_name' and description=? and GENE.GENE_ID= GENE_ANNOTATION.GENE_ID and GENE.SPECIES_ID=?";
	private PreparedStatement getGeneFromAdditionalNameAndSpecies;
	
	private String getGeneFromNameString = 
	"select distinct GENE.* from GENE where NAME=?";
	private PreparedStatement getGeneFromName;

	private String getGeneAdditionalNameString = 
	"select description from GENE_ANNOTATION where GENE_ID=? and type ='Additional_name'";
	private PreparedStatement getGeneAdditionalName;

	private String getGeneProteinSequenceString = 
	 "select aa_sequence from TRANSLATION where GENE_ID = ?";
	private PreparedStatement getGeneProteinSequence;
	
	/**
	 * A fragment that begins exactly at stop, or ends exactly at start, matches none of the three
	 * clauses, so fragments that merely touch the range are left out. A fragment equal to the
	 * range matches the first clause.
	 */
	private String getChromosomeFragmentInfoString = 
	"select * from CHROMOSOME_FRAGMENT where CHROMOSOME_ID = ? " +
	"and ((STARTING_POSITION <= ? and ENDING_POSITION > ?) "+
	"or(STARTING_POSITION < ? and ENDING_POSITION >= ?) "+
	"or(STARTING_POSITION > ? and ENDING_POSITION < ?))"+
	"ORDER by STARTING_POSITION";
	private PreparedStatement getChromosomeFragmentInfo;
	
	/**
	 * SQL substring takes a 1-based offset and a length, which is why
	 * getChromosomeFragmentSubsequence adds 1 to the offset.
	 */
	private String getChromosomeFragmentSubsequenceString = 
	"select substring(SEQUENCE, ?,?) from CHROMOSOME_FRAGMENT where CHROMOSOME_FRAG_ID=?";
	private PreparedStatement getChromosomeFragmentSubsequence;
	
	/**
	 * Reaches genes through the expression results of every analysis in the collection; DISTINCT
	 * and ORDER BY return each gene once, in GENE_ID order.
	 */
	private String getAllGenesOfDatasetString = 
	"SELECT DISTINCT GENE.* FROM GENE, REL_GENE_EXPR_RESULT, ANALYSIS " +
	"WHERE (ANALYSIS.DATA_SET_COLLECTION_ID= ? AND "+
	"REL_GENE_EXPR_RESULT.ANALYSIS_ID=ANALYSIS.ID AND "+
	"GENE.GENE_ID=REL_GENE_EXPR_RESULT.ITEM_ID) "+
	"order by GENE_ID";
	
	private PreparedStatement getAllGenesOfDataset;
	
	private String getAllExpressionsOfDatasetString = 
	"SELECT REL_GENE_EXPR_RESULT.* FROM REL_GENE_EXPR_RESULT, ANALYSIS "+
	"WHERE DATA_SET_COLLECTION_ID = ? AND REL_GENE_EXPR_RESULT.ANALYSIS_ID =  ANALYSIS.ID order by item_id, analysis_id";
	private PreparedStatement getAllExpressionsOfDataset;
	
	private String getAllAnalysesOfDatasetString =
	"SELECT * FROM ANALYSIS WHERE DATA_SET_COLLECTION_ID = ? order by id";
	private PreparedStatement getAllAnalysesOfDataset;

	private String getTfInfoString =
	"select TRANSFAC_GENE.*, TF_NAME from SPECIES_TF, TRANSFAC_GENE, MATRIX_INFO "+
	"where GENE_REF_NO = GENE_ID and SPECIES_TF.TF_REF_NO = MATRIX_INFO.TF_REF_NO and MATRIX_REF_NO = ?";
	private PreparedStatement getTfInfo;
	
	
	private String getTfFromMatrixString =
	"select SPECIES_TF.* from SPECIES_TF, MATRIX_INFO "+
	"where SPECIES_TF.TF_REF_NO = MATRIX_INFO.TF_REF_NO and MATRIX_REF_NO = ?";
	private PreparedStatement getTfFromMatrix;
	
	private String getChromosomeLengthString =	
	"select max(ending_position) from CHROMOSOME_FRAGMENT where CHROMOSOME_ID=?";
	private PreparedStatement getChromosomeLength;
	
	/**
	 * Counts distinct ITEM_NAME values, not GENE_IDs, so two genes sharing a name count once.
	 */
	private String countGenesInDatasetString = 
		"SELECT COUNT(DISTINCT ITEM_NAME) FROM GENE, REL_GENE_EXPR_RESULT, ANALYSIS " +
		"WHERE (ANALYSIS.DATA_SET_COLLECTION_ID=? AND "+
		"REL_GENE_EXPR_RESULT.ANALYSIS_ID=ANALYSIS.ID AND "+
		"GENE.GENE_ID=REL_GENE_EXPR_RESULT.ITEM_ID)";
	private PreparedStatement countGenesInDataset;
	
	private String countExprResultInDatasetString = 
	"SELECT COUNT(analysis_id) FROM REL_GENE_EXPR_RESULT, ANALYSIS "+
	"WHERE DATA_SET_COLLECTION_ID = ? AND REL_GENE_EXPR_RESULT.ANALYSIS_ID =  ANALYSIS.ID";
	private PreparedStatement countExprResultInDataset;
	
	private PreparedStatement	getAbsoluteMaxExprResult;
	/**
	 * Returns one row holding the largest and smallest log_avg_ratio_delta across the collection,
	 * in that order.
	 */
	private String getAbsoluteMaxExprResultString = 
	"SELECT MAX(log_avg_ratio_delta), MIN(log_avg_ratio_delta) FROM REL_GENE_EXPR_RESULT,ANALYSIS "+
	"WHERE ANALYSIS.DATA_SET_COLLECTION_ID =?  AND REL_GENE_EXPR_RESULT.ANALYSIS_ID = ANALYSIS.ID";	
	
	/**
	 * ZERO_PSSM is joined only to keep matrices that have rows for the technique.
	 */
	private String getMatrixRefNoBySpeciesString =
	"SELECT DISTINCT MATRIX_INFO.matrix_ref_no " +
	"FROM ZERO_PSSM, MATRIX_INFO, SPECIES_TF " +
	"WHERE TECHNIQUE_ID = ? and SPECIES_NAME =? and ZERO_PSSM.MATRIX_REF_NO=MATRIX_INFO.MATRIX_REF_NO and MATRIX_INFO.TF_REF_NO = SPECIES_TF.TF_REF_NO";
	private PreparedStatement getMatrixRefNoBySpecies;
	
	private String getAllMatrixRefNoString = 
	"SELECT DISTINCT matrix_ref_no FROM ZERO_PSSM";
	private PreparedStatement getAllMatrixRefNo;
	private String getAllMatrixRefNoByTechIdString =
	"SELECT DISTINCT matrix_ref_no FROM ZERO_PSSM WHERE TECHNIQUE_ID = ?";
	private PreparedStatement getAllMatrixRefNoByTechId;
	private String getNumPositionString =
	"SELECT MAX(position) FROM ZERO_PSSM WHERE MATRIX_REF_NO = ? AND TECHNIQUE_ID = ?";
	private PreparedStatement getNumPosition;
	private String getOneMatrixString =
	"SELECT * FROM ZERO_PSSM WHERE MATRIX_REF_NO = ? AND TECHNIQUE_ID = ?";
	private PreparedStatement getOneMatrix;
	private String getAllMatrixRefNoFromSiteString =
	"SELECT DISTINCT matrix_ref_no FROM SITE";
	private PreparedStatement getAllMatrixRefNoFromSite;
	private String getAllMatrixRefNoFromSiteFromGeneString =
	"SELECT DISTINCT matrix_ref_no FROM SITE WHERE GENE_REF_NO = ?";
	private PreparedStatement getAllMatrixRefNoFromSiteFromGene;
	private String getAllSiteRefNoByMatrixRefNoString =
	"SELECT SITE_REF_NO FROM SITE WHERE MATRIX_REF_NO = ?";
	private PreparedStatement getAllSiteRefNoByMatrixRefNo;
	private String getOneSiteString =
	"SELECT BINDING_SEQ FROM SITE WHERE SITE_REF_NO = ?";
	private PreparedStatement getOneSite;
	private String getMatrixRefNoByNameSpeciesString =
	"select distinct MATRIX_INFO.MATRIX_REF_NO, MATRIX_INFO.NUM_POSITIONS "+
	"from MATRIX_INFO, SPECIES_TF "+
	"where SPECIES_TF.SPECIES_NAME =? and SPECIES_TF.TF_NAME=? and MATRIX_INFO.TF_REF_NO = SPECIES_TF.TF_REF_NO";
	private PreparedStatement getMatrixRefNoByNameSpecies;
	
	private String getAllSpellmanExpressionForGeneString =
	"SELECT SPOT_RESULT.* FROM SPOT_RESULT,ANALYSIS where ANALYSIS.DATA_SET_COLLECTION_ID=1 and ANALYSIS.ID=SPOT_RESULT.ANALYSIS_ID and GENE_ID=?";
	private PreparedStatement getAllSpellmanExpressionForGene;
	
	private String getSpellmanDataString =
		"select SPOT_RESULT.* from SPOT_RESULT, ANALYSIS, ANALYSIS_DATA_SET_COLLECTION where ANALYSIS_DATA_SET_COLLECTION.ID=ANALYSIS.DATA_SET_COLLECTION_ID and ANALYSIS.ID=SPOT_RESULT.ANALYSIS_ID and ANALYSIS_DATA_SET_COLLECTION.ID='1'";
	private PreparedStatement getSpellmanData;
	
	
    /**
     * Self-joins DIFFERENTIAL_EXPRESSION five times, one alias per fixed ANALYSIS_ID, so a gene is
     * returned only when it has a row in all five. Several rows within one analysis multiply the
     * output rows.
     */
    private String getMouseGenesString = 
	"select GENE.NAME,NIH.LogRatio as NIH3T3, Tpr.LogRatio as TprMet,ShC1.LogRatio as SHC1,ShC2.LogRatio as SHC2,Grb.LogRatio as Grb2 "+
	"from GENE,DIFFERENTIAL_EXPRESSION as NIH, DIFFERENTIAL_EXPRESSION as Tpr, DIFFERENTIAL_EXPRESSION as ShC1, DIFFERENTIAL_EXPRESSION as ShC2, DIFFERENTIAL_EXPRESSION as Grb "+
	"where (NIH.ANALYSIS_ID=229 and Grb.ANALYSIS_ID=227 and ShC1.ANALYSIS_ID=226 and ShC2.ANALYSIS_ID=225 and Tpr.ANALYSIS_ID=228 and "+
	"GENE.GENE_ID=NIH.GENE_ID and GENE.GENE_ID=Grb.GENE_ID and GENE.GENE_ID=Tpr.GENE_ID and ShC1.GENE_ID=GENE.GENE_ID and ShC2.GENE_ID=GENE.GENE_ID) "+
	"and GENE.NAME=?";
    private PreparedStatement getMouseGenes;

	
	
    
    /**
     * Binds the maID, then the scheme id. From the MA it walks IMAGE, ANALYSIS_DATA_SET and
     * ANALYSIS to the collections holding that MA's TYPE_ID 0 analyses. It then returns those
     * collections' ANALYSIS_DATA_SET rows (alias B) whose analysis C has TYPE_ID 1 and the given
     * SCHEME_ID.
     */
    private String getNormalizedDatasetFromMAidAndSchemeString=
    	"select B.* from ANALYSIS_DATA_SET as B,ANALYSIS as C,MA,IMAGE,ANALYSIS,ANALYSIS_DATA_SET,ANALYSIS_DATA_SET_COLLECTION "+
    	"where MA.maID=IMAGE.maID and IMAGE.ID=ANALYSIS_DATA_SET.IMAGE_ID and ANALYSIS_DATA_SET.ANALYSIS_ID = ANALYSIS.ID and "+
    	"ANALYSIS.ID=ANALYSIS_DATA_SET_COLLECTION.ANALYSIS_ID and ANALYSIS_DATA_SET_COLLECTION.COLLECTION_ID = B.COLLECTION_ID and "+
    	"MA.maID=? and B.ANALYSIS_ID = C.ID and C.TYPE_ID=1 and ANALYSIS.TYPE_ID=0 and C.SCHEME_ID=?";
    		 							 			 	
    private PreparedStatement getNormalizedDatasetFromMAidAndScheme;
	
	private String getRawDatasetFromMAidAndSchemeString=
		"select B.* from ANALYSIS_DATA_SET as B,ANALYSIS as C,MA,IMAGE,ANALYSIS,ANALYSIS_DATA_SET,ANALYSIS_DATA_SET_COLLECTION "+
		"where MA.maID=IMAGE.maID and IMAGE.ID=ANALYSIS_DATA_SET.IMAGE_ID and ANALYSIS_DATA_SET.ANALYSIS_ID = ANALYSIS.ID and "+
		"ANALYSIS.ID=ANALYSIS_DATA_SET_COLLECTION.ANALYSIS_ID and ANALYSIS_DATA_SET_COLLECTION.COLLECTION_ID = B.COLLECTION_ID and "+
		"MA.maID=? and B.ANALYSIS_ID = C.ID and C.TYPE_ID=1 and ANALYSIS.TYPE_ID=0 and C.SCHEME_ID=?";
		 							 			 	
	private PreparedStatement getRawDatasetFromMAidAndScheme;

	/**
	 * Starts from one analysis and finds every collection it belongs to. It then returns all
	 * analyses whose data sets sit in those collections, including the starting analysis when one
	 * of its own data sets is there.
	 */
	private String getNextAnalysisByCollectionString=
    		"select A.* from ANALYSIS as A,ANALYSIS_DATA_SET,ANALYSIS_DATA_SET_COLLECTION where ANALYSIS_DATA_SET_COLLECTION.ANALYSIS_ID=? "+
    		"and ANALYSIS_DATA_SET_COLLECTION.COLLECTION_ID=ANALYSIS_DATA_SET.COLLECTION_ID and "+
    		"ANALYSIS_DATA_SET.ANALYSIS_ID=A.ID;"; 
    	    		 
	private PreparedStatement getNextAnalysisByCollection;
	
	/**
	 * Links an analysis request to analyses through its amplifications: request → ampliID → MA →
	 * IMAGE → ANALYSIS_DATA_SET → ANALYSIS.
	 */
	private String getRawAnalysesFromRequestIDString=
    	"select ANALYSIS.* from ANALYSIS_REQUEST_AMPLIFICATION,ANALYSIS_DATA_SET,ANALYSIS,MA,IMAGE "+
    	"where MA.maID=IMAGE.maID and IMAGE.ID=ANALYSIS_DATA_SET.IMAGE_ID and ANALYSIS_REQUEST_AMPLIFICATION.ampliID=MA.ampliID "+
    	"and ANALYSIS_REQUEST_AMPLIFICATION.analysisRequestID=? and ANALYSIS_DATA_SET.ANALYSIS_ID=ANALYSIS.ID;";
    	    		 							 			 	
    private PreparedStatement getRawAnalysesFromRequestID;

	/**
	 * The query has no DISTINCT, so an analysis reached through several images or several flagged
	 * comments appears once per path.
	 */
	private String getFlaggedAnalysesString=
		"select ANALYSIS.* from ANALYSIS,COMMENTS,MA,IMAGE,ANALYSIS_DATA_SET where "+
		"MA.maID=IMAGE.maID and ANALYSIS.ID=ANALYSIS_DATA_SET.ANALYSIS_ID and ANALYSIS_DATA_SET.IMAGE_ID=IMAGE.ID "+
		"and COMMENTS.maID=MA.maID and COMMENTS.flagBool =1";
		 							 			 	
    private PreparedStatement getFlaggedAnalyses;

	/**
	 * A cross join of MA with itself keeps pairs on the same amplification and the fixed arrayID
	 * whose two samples are exchanged between Cy5 and Cy3. The left join with the null test then
	 * drops A rows that appear in REDO.
	 */
	private String getAllDyeSwappedMAsInSchemeString =
		"select A.maID,B.maID " +
		"from MA as A cross join MA as B " +
		"left join REDO on A.maID=REDO.maID " +
		"where " +
		"A.Cy5Sample = B.Cy3Sample and " +
		"B.Cy5Sample = A.Cy3Sample and " +
		"A.ampliID = B.ampliID and " +
		"A.arrayID=3 and B.arrayID=3 and " +
		"A.Cy5Sample!=A.Cy3Sample and B.Cy5Sample!=B.Cy3Sample and REDO.maID is null";
	
    private PreparedStatement getAllDyeSwappedMAsInScheme;

    /**
     * The left join with the IMAGE.maID null test keeps the MA rows that no IMAGE row refers to.
     */
    private String getUnparsedMATuplesString =
    	"SELECT MA.* from MA left join IMAGE on MA.maID=IMAGE.maID where IMAGE.maID is null";
        
    private PreparedStatement getUnparsedMATuples;
    
    /**
     * The .txt condition sits in the ON clause, not the WHERE, so an MA with only non-.txt files
     * still counts as missing. The anchor is 'maID-' followed by the maID.
     */
    private String getMATuplesWithMissingDataFilesString=
    	"select MA.* "+
    	"from MA left join fileStore on fileStore.anchorID = concat('maID-',MA.maID) "+
    	"and fileStore.filePath like '%.txt' where fileStore.filePath is null";
    	    		 							 			 	
    private PreparedStatement getMATuplesWithMissingDataFiles;
       
    /**
     * Returns the scheme's TYPE_ID 0 analyses that have no ANALYSIS_DATA_SET_COLLECTION link; the
     * scheme id is the single placeholder.
     */
    private String getUnnormalizedAnalysisTuplesString =
    	"select ANALYSIS.* " +
		"from ANALYSIS left join ANALYSIS_DATA_SET_COLLECTION " +
		"on ANALYSIS_DATA_SET_COLLECTION.ANALYSIS_ID=ANALYSIS.ID " +
		"where ANALYSIS.TYPE_ID=0 and ANALYSIS.SCHEME_ID=? and COLLECTION_ID is null";
        
    private PreparedStatement getUnnormalizedAnalysisTuples;
        
	private String getProjectsString=
		"SELECT * FROM Projects";
		 							 			 	
	private PreparedStatement getProjects;
	/**
	 * Left joins keep every MA row of the project even when its amplification, sample, LCM, tissue
	 * or array record is missing; those columns then come back as NULL.
	 */
	private String getArrayInfoByProjectString=
        "select MA.maID, MA.serialNumber, Sample.patientID, TissueType.valueDesc, Ampli.sampleName, "+ 
        "Array.name, Array.description from MA "+
        "left join Ampli on MA.ampliID = Ampli.ampliID "+
        "left join Sample on Ampli.sampleID = Sample.sampleID "+
        "left join LCM on LCM.lcmID = Sample.lcmID "+
        "left join TissueType on TissueType.valueID = LCM.tissueTypeID "+
        "left join Array on Array.arrayID = MA.arrayID "+
        "WHERE MA.projectID=?";  
	private PreparedStatement getArrayInfoByProject;
	
	/**
	 * The parameter is compared with Cy5Sample, while getMADyeSwapFromCy5IDString compares it with
	 * Cy3Sample.
	 */
	private String getMADyeSwapFromCy3IDString=
		"SELECT * from MA where MA.Cy5Sample=?";
		 							 			 	
    private PreparedStatement getMADyeSwapFromCy3ID;

    private String getSoftwareIDString=
    	"SELECT ID FROM SOFTWARE WHERE NAME=?";
    	 							 			 	
	private PreparedStatement getSoftwareID;	
	
	private String setSoftwareIDString=
    	"INSERT INTO SOFTWARE (NAME,DESCRIPTION) VALUES(?,?)";
    	 							 			 	
	private PreparedStatement setSoftwareID;	

	private String getArrayDataFromAnalysisIDString=
		"SELECT SPOT_RESULT.* from SPOT_RESULT,ANALYSIS where ANALYSIS.ID=SPOT_RESULT.ANALYSIS_ID and "+ 
		"ANALYSIS.ID=? order by META_ROW,META_COL,ROW_NUM,COL,GENE_ID";
	
    private PreparedStatement getArrayDataFromAnalysisID;

	private String getRawArrayDataFromAnalysisIDString=
		"SELECT RAW_RESULT.* from RAW_RESULT,ANALYSIS where ANALYSIS.ID=RAW_RESULT.ANALYSIS_ID and "+ 
		"ANALYSIS.ID=? order by META_ROW,META_COL,ROW_NUM,COL,GENE_ID";

	private PreparedStatement getRawArrayDataFromAnalysisID;
	
	private String getHybSampleTuplesString=
		"SELECT * from HybSample where tissueType=? order by tissueType,TN";
	private PreparedStatement getHybSampleTuples;
	
	private String getMADyeSwapFromCy5IDString=
		"SELECT * from MA where MA.Cy3Sample=?";
		 							 			 	
    private PreparedStatement getMADyeSwapFromCy5ID;
    
	/**
	 * Returns an MA only if some ANALYSIS has a NAME equal to both the argument and the MA's
	 * serialNumber.
	 */
	private String getMAFromNameString=
		"SELECT distinct MA.* from MA,ANALYSIS where MA.serialNumber=ANALYSIS.NAME and ANALYSIS.NAME=?";
    	 							 			 	
	private PreparedStatement getMAFromName;
	
	private String getPatientIDLikeNumberString = 
		"Select patientID from PatientSummary where patientID like ?";
	
	private PreparedStatement getPatientIDLikeNumber;
	
	private String getAnalysisFromMATableString=
		"SELECT distinct ANALYSIS.* from ANALYSIS,MA,ANALYSIS_DATA_SET,IMAGE where MA.maID=IMAGE.maID and " +
	 "ANALYSIS.ID=ANALYSIS_DATA_SET.ANALYSIS_ID and IMAGE.ID=ANALYSIS_DATA_SET.IMAGE_ID"+
	 " and MA.maID=? and ANALYSIS_DATA_SET.TYPE_ID=?";

	private PreparedStatement getAnalysisFromMATable;	

    private String nullifySensitiveInfoString =
    	"UPDATE PatientSummary SET medicalRecordID=NULL, tumourRegID=NULL, firstName=NULL, lastName=NULL";
    
    private PreparedStatement nullifySensitiveInfo;
	
	private String getAllPatientsString=
	   "SELECT * from PatientSummary";
		 							 			 	
	private PreparedStatement getAllPatients;

	/**
	 * Each OR branch constrains one block table and leaves the other unjoined, which multiplies
	 * rows by that table's size. DISTINCT collapses them back to one row per sample.
	 */
	private String getSamplesFromPatientIDString=
		"select distinct Sample.* from Sample,LCM,ParaffinBlocks,ParaffinBlocks2 where (ParaffinBlocks2.blockID=LCM.blockID and Sample.lcmID=LCM.lcmID and ParaffinBlocks2.patientID = ?) or ("+
		"  ParaffinBlocks.blockID=LCM.blockID and Sample.lcmID=LCM.lcmID and ParaffinBlocks.patientID = ?)";
   
	private PreparedStatement getSamplesFromPatientID;
	
    private String getAmplificationFromAmpIDString=
	  	"select Ampli.* from Ampli,MA where MA.ampliID = Ampli.ampliID and Ampli.ampliID=?";
		 	
    private PreparedStatement getAmplificationFromAmpID;

    private String getAmplificationFromNameString=
	  	"select Ampli.* from Ampli,MA where MA.ampliID = Ampli.ampliID and Ampli.ampliName=?";
		 	
    private PreparedStatement getAmplificationFromName;

    private String getRefIDfromPMIDString=
		"SELECT ID FROM LiteratureReference WHERE Source like 'PubMed' and Number=?";
        
	private PreparedStatement getRefIDfromPMID;
	
	private String getComplexByMipsIdString=
		"SELECT Complex.ID FROM Complex, ComplexAnnotation WHERE ComplexAnnotation.Type='MIPS_ID' and "+
		"ComplexAnnotation.Description=? and ComplexAnnotation.Complex_ID=Complex.ID";
		
	private PreparedStatement getComplexByMipsId;
	
	private String getRefIDFromAuthorString=
		"SELECT LiteratureReference.ID FROM LiteratureReference WHERE LiteratureReference.Authors like ?";
		
	private PreparedStatement getRefIDFromAuthor;
		
	private String getGeneComplexFromRefIDString=
		"SELECT ProteinInComplex.* from ProteinInComplex, ProteinProteinInteraction, ReferencesInSet "+
		"where ProteinInComplex.ID=ProteinProteinInteraction.ProteinInComplex_ID and ProteinProteinInteraction.SetOfReferences_ID=ReferencesInSet.SetOfReferences_ID "+
		"and ReferencesInSet.LiteratureReference_ID=?";
	
	private PreparedStatement getGeneComplexFromRefID;
	
	private String getInteractionFromRefIDString=
		"select distinct ProteinInComplex.Complex_ID from ProteinInComplex, ProteinProteinInteraction, ReferencesInSet "+
		"where ProteinInComplex.ID=ProteinProteinInteraction.ProteinInComplex_ID and ProteinProteinInteraction.SetOfReferences_ID=ReferencesInSet.SetOfReferences_ID "+
		"and ReferencesInSet.LiteratureReference_ID=?";
	
	private PreparedStatement getInteractionFromRefID;
		
	private String getGenesinInteractionString=
		"Select TRANSLATION_ID from ProteinInComplex where Complex_ID=?";
	
	private PreparedStatement getGenesinInteraction;
	
	private String getAllGenesFromSpeciesIDString=
		"select GENE_ID from GENE where SPECIES_ID=?";
	
	private PreparedStatement getAllGenesFromSpeciesID;
	
	private String getAllReferencesString=
		"SELECT REFERENCE_ID from REFERENCE";
		
	private PreparedStatement getAllReferences;	
	
	private String getReferenceInfoFromIDString=
		"SELECT * FROM REFERENCE WHERE REFERENCE_ID=?";
	
	private PreparedStatement getReferenceInfoFromID;

	private String getAllComplexesString=
		"Select COMPLEX_ID from COMPLEX";

	private PreparedStatement getAllComplexes;
	
	private String getComplexInfoFromIDString=
		"SELECT * from COMPLEX where COMPLEX_ID=?";
		
	private PreparedStatement getComplexInfoFromID;
	
	private String getComplexesFromProteinString=
		"Select Complex_ID from ProteinInComplex where TRANSLATION_ID=?";
	
	private PreparedStatement getComplexesFromProtein;
		
	private String getProteinInComplexByComplexString=
		"Select ID from ProteinInComplex where Complex_ID=?";
	
	private PreparedStatement getProteinInComplexByComplex;
	
	/**
	 * Joins through ProteinProteinInteractionDescription to apply the technique filter. DISTINCT
	 * collapses a complex reached through several matching descriptions into one row.
	 */
	private String getInteractionFromRefIDAndTechniqueString=
		"select distinct ProteinInComplex.Complex_ID from ProteinInComplex, ProteinProteinInteraction, ProteinProteinInteractionDescription, ReferencesInSet "+
		" where ReferencesInSet.LiteratureReference_ID=? and ProteinProteinInteraction.SetOfReferences_ID=ReferencesInSet.SetOfReferences_ID "+
		"and ProteinProteinInteraction.ProteinInComplex_ID=ProteinInComplex.ID and ProteinProteinInteractionDescription.ProtProtInteraction_ID=ProteinProteinInteraction.ID "+
		"and ProteinProteinInteractionDescription.Technique_ID=?";

	private PreparedStatement getInteractionFromRefIDAndTechnique;
	
	private String getSetOfReferencesIDByProtProtInteractionIDString=
		"Select SetOfReferences_ID from ProteinProteinInteraction where ID=?";

	private PreparedStatement getSetOfReferencesIDByProtProtInteractionID;	
	
	private String getReferencesInSetString=
		"Select LiteratureReference_ID from ReferencesInSet where SetOfReferences_ID=?";
	
	private PreparedStatement getReferencesInSet;	
	
	private String getSetsContainingReferenceString=
		"Select SetOfReferences.ID from SetOfReferences, ReferencesInSet "+
		"where ReferencesInSet.SetOfReferences_ID=SetOfReferences.ID and ReferencesInSet.LiteratureReference_ID=?";

	private PreparedStatement getSetsContainingReference;	

		
	private String getProteinInComplexIDsFromProteinProteinInteractionIDString=
		"select ProteinInComplex_ID from ProteinProteinInteraction where ID=?"; 
	
	private PreparedStatement getProteinInComplexIDsFromProteinProteinInteractionID;	
	
	private String getProteinProteinInteractionIDFromProteinInComplexIDString=
		"select ID from ProteinProteinInteraction where ProteinInComplex_ID=?";
	
	private PreparedStatement getProteinProteinInteractionIDFromProteinInComplexID;		
		
	private String getIDsFromReferedTableString=
		"select distinct ReferedTuple from LinkToLiterature where ReferedTable=?";
	
	private PreparedStatement getIDsFromReferedTable;
	
	private String getLitRefIDfromProteinProteinInteractionIDString=
		"select ReferencesInSet.LiteratureReference_ID from ReferencesInSet, ProteinProteinInteraction "+
		"where ReferencesInSet.SetOfReferences_ID=ProteinProteinInteraction.SetOfReferences_ID and ProteinProteinInteraction.ID=?";
	
	private PreparedStatement getLitRefIDfromProteinProteinInteractionID;
	
	/**
	 * ReferedTable is fixed to 'ProteinInComplex' here, whereas getIDsFromReferedTableString binds
	 * the table name.
	 */
	private String getLitRefIDFromProteinInComplexIDString=
		"select LitRef_ID from LinkToLiterature where ReferedTable='ProteinInComplex' and ReferedTuple=?";
	
	private PreparedStatement getLitRefIDFromProteinInComplexID;
	
	private String getGeneticInteractionString=
		"select ID from GeneticInteraction where gene_id1=? and gene_id2=?";
	
	private PreparedStatement getGeneticInteraction;
	
	private String getGeneticInteractionFromEffectString=
		"select distinct geneticInteraction_ID from GeneticInteractionDescription where effect=?";
	
	private PreparedStatement getGeneticInteractionFromEffect;	
	
	private String getGenesInGeneticInteractionString=
		"select gene_id1, gene_id2 from GeneticInteraction where ID=?";
	
	private PreparedStatement getGenesInGeneticInteraction;

	private String getParentsFromChildIDString=
		 "SELECT term1_id FROM term2term WHERE term2_id=?";

	private PreparedStatement getParentsFromChildID;	
	
	private String getChildrenFromParentIDString=
		"SELECT term2_id FROM term2term WHERE term1_id=?";

	private PreparedStatement getChildrenFromParentID;	
	
	private String getTermIDFromNameString=
		"SELECT id FROM term WHERE name=?";
	
	private PreparedStatement getTermIDFromName;
	
	private String getNameFromTermIDString=
		"SELECT name FROM term WHERE id=?";
		
	private PreparedStatement getNameFromTermID;
	
	private String getRelationshipTypeFromTermsString=
		"SELECT relationship_type_id FROM term2term WHERE term1_id=? and term2_id=?";
		
	private PreparedStatement getRelationshipTypeFromTerms;	

	private String getGeneProductFromTermAndSpeciesString=
		"SELECT distinct association.gene_product_id FROM association, gene_product " +
		"WHERE association.term_id=? AND association.gene_product_id=gene_product.id AND gene_product.species_id=?";
		
	private PreparedStatement getGeneProductFromTermAndSpecies;
	
	private String getTermsFromGeneProductIDString=
		"SELECT distinct association.term_id FROM association " +
		"WHERE association.gene_product_id=?";
		
	private PreparedStatement getTermsFromGeneProductID;
		
	private String getTermsByTypeString=
		"SELECT id FROM term WHERE term_type=?";
		
	private PreparedStatement getTermsByType;
		
	private String getSpeciesIDFromTaxaIDString=
		"SELECT id FROM species WHERE ncbi_taxa_id=?";
		
	private PreparedStatement getSpeciesIDFromTaxaID;

	private String getGeneIDFromGeneProductIDString=
		"select distinct GENE.GENE_ID FROM GENE, gene_product_synonym, gene_product WHERE gene_product.id=gene_product_synonym.gene_product_id "+
		"AND gene_product_synonym.product_synonym=GENE.NAME AND gene_product.id=? "+
		"UNION select distinct GENE.GENE_ID FROM GENE, gene_product_synonym, gene_product WHERE gene_product.id=gene_product_synonym.gene_product_id "+
		"AND gene_product.symbol=GENE.NAME AND gene_product.id=?";

	private PreparedStatement getGeneIDFromGeneProductID;	

	private String getGeneProductFromGeneAndSpeciesString=
		"SELECT distinct gene_product.id FROM GENE, gene_product_synonym, gene_product WHERE gene_product.id=gene_product_synonym.gene_product_id AND "+
		"gene_product_synonym.product_synonym=GENE.NAME AND gene_product.species_id=? AND GENE.GENE_ID=? "+
		"UNION select distinct gene_product.id FROM GENE, gene_product_synonym, gene_product WHERE gene_product.id=gene_product_synonym.gene_product_id AND "+
		"gene_product.symbol=GENE.NAME AND gene_product.species_id=? AND GENE.GENE_ID=?";
   
	private PreparedStatement getGeneProductFromGeneAndSpecies;	
	
	private String getDistanceFromTermsString=
		"SELECT distance FROM graph_path WHERE term1_id=? AND term2_id=?";
		
	private PreparedStatement getDistanceFromTerms;
	
	private String getTranslationIdsString=
		"select distinct TRANSLATION_ID from ProteinDNAInteraction";
		
	private PreparedStatement getTranslationIds;
	
	private String getNicTranslationIdsString=
		"select distinct TRANSLATION_ID from NicProteinDNAInteraction";
		
	private PreparedStatement getNicTranslationIds;
			
    private String getInteractionTuplesByTechScoreString=
		"select ProteinDNAInteraction.*,ProteinDNAInteractionDescription.Score from ProteinDNAInteraction,ProteinDNAInteractionDescription "+
		"where ProteinDNAInteraction.TRANSLATION_ID=? and ProteinDNAInteraction.CHROMOSOME_ID=? and "+
		"ProteinDNAInteraction.Position>=? and ProteinDNAInteraction.Position<=? and "+
		"ProteinDNAInteraction.ID=ProteinDNAInteractionDescription.ProtDNAIntraction_ID and ProteinDNAInteractionDescription.Score>=? "+
		"order by ProteinDNAInteractionDescription.Score desc limit ?";
		
	private PreparedStatement getInteractionTuplesByTechScore;
	
    private String getNicInteractionTuplesByTechScoreString=
		"select NicProteinDNAInteraction.*,NicProteinDNAInteractionDescription.Score from NicProteinDNAInteraction,NicProteinDNAInteractionDescription "+
		"where NicProteinDNAInteraction.CHROMOSOME_ID=? AND NicProteinDNAInteraction.TRANSLATION_ID=? and "+
		"NicProteinDNAInteraction.Position>=? and NicProteinDNAInteraction.Position<=? and "+
		"NicProteinDNAInteraction.ID=NicProteinDNAInteractionDescription.ProtDNAIntraction_ID and NicProteinDNAInteractionDescription.Score>=? "+
		"and NicProteinDNAInteractionDescription.Technique_ID=? order by NicProteinDNAInteractionDescription.Score desc limit ?";
		
	private PreparedStatement getNicInteractionTuplesByTechScore;
	
	private String getGenesWithHomologsString=
		"(select distinct Gene_ID1 from Homology,GENE where Gene_ID1=GENE.GENE_ID and GENE.SPECIES_ID=? order by Gene_ID1) " +
		"union " +
		"(select distinct Gene_ID2 from Homology,GENE where Gene_ID2=GENE.GENE_ID and GENE.SPECIES_ID=? order by Gene_ID2)";
	
	private PreparedStatement getGenesWithHomologs;
		
	private String getGenesWithHomologsAboveString=
			"(select distinct Gene_ID1 from Homology,GENE where Gene_ID1>? and Gene_ID1=GENE.GENE_ID and GENE.SPECIES_ID=? order by Gene_ID1) " +
			"union " +
			"(select distinct Gene_ID2 from Homology,GENE where Gene_ID2>? and Gene_ID2=GENE.GENE_ID and GENE.SPECIES_ID=? order by Gene_ID2)";
		
	private PreparedStatement getGenesWithHomologsAbove;

	private String getExistsMaskedTupleString=
		"select * from MaskedDNASequence where Technique_ID=? and CHROMOSOME_ID=? and Start=? and Length=?";

	private PreparedStatement getExistsMaskedTuple;
	
	private String getHomologPairsString=
		"select distinct Gene_ID1,Gene_ID2 " +
		"from Homology, GENE as t1, GENE as t2 " +
		"where (Homology.Gene_ID1=t1.GENE_ID and t1.SPECIES_ID=? and Homology.Gene_ID2=t2.GENE_ID and t2.SPECIES_ID=?) order by Gene_ID1";
		
	private PreparedStatement getHomologPairs;
	
	/**
	 * Only MatrixID filters rows; the second placeholder, noHits, is the LIMIT.
	 */
	private String getThresholdString = 
		"select * from ThresholdEstimTmp where MatrixID=? order by Score desc limit ?";
		
	private PreparedStatement getThreshold;
	
	private String selectFromProtDNAInteractionString =
		"select * from ProteinDNAInteraction where CHROMOSOME_ID=? and Position>?";
	private PreparedStatement selectFromProtDNAInteraction;
	
    private String selectFromProtDNAInteractionBetweenString =
        "select * from ProteinDNAInteraction where TRANSLATION_ID=? and CHROMOSOME_ID=? and Position>=? and Position<=?";
    private PreparedStatement selectFromProtDNAInteractionBetween;
	
	private String selectFromProtDNAInteractionDescriptionString = 
		"select * from ProteinDNAInteractionDescription where ID>?";
	private PreparedStatement selectFromProtDNAInteractionDescription;
	
	private String selectMaxScoringDNAInterDescString =
		"select ProteinDNAInteractionDescription.ID ,ProteinDNAInteractionDescription.ProtDNAIntraction_ID ,ProteinDNAInteractionDescription.MATRIX_REF_NO,ProteinDNAInteractionDescription.TECH_ID,ProteinDNAInteractionDescription.Score,ProteinDNAInteractionDescription.Technique_ID "+
		"from ProteinDNAInteractionDescription where ProteinDNAInteractionDescription.MATRIX_REF_NO=?  and ProteinDNAInteractionDescription.TECH_ID=? order by ProteinDNAInteractionDescription.Score desc limit ?";
	private PreparedStatement selectMaxScoringDNAInterDesc;
	
	/**
	 * LIMIT 1 with ascending SEQUENCE_START picks the nearest qualifying locus at or after the
	 * position.
	 */
	private String getWLocusAbovePositionString = 
		"select LOCUS.LOCUS_ID,LOCUS.GENE_ID,LOCUS.CHROMOSOME_ID,LOCUS.SEQUENCE_START,LOCUS.SEQUENCE_STOP,LOCUS.DNA_SEQUENCE "+
		"from LOCUS where LOCUS.CHROMOSOME_ID=? and LOCUS.SEQUENCE_START>=? and LOCUS.SEQUENCE_START < LOCUS.SEQUENCE_STOP "+
		"order by LOCUS.SEQUENCE_START limit 1";
	private PreparedStatement getWLocusAbovePosition;
	
	/**
	 * Descending order with LIMIT 1 picks the nearest qualifying locus at or before the position.
	 */
	private String getCLocusBelowPositionString = 
		"select LOCUS.LOCUS_ID,LOCUS.GENE_ID,LOCUS.CHROMOSOME_ID,LOCUS.SEQUENCE_START,LOCUS.SEQUENCE_STOP,LOCUS.DNA_SEQUENCE "+
		"from LOCUS where LOCUS.CHROMOSOME_ID=? and LOCUS.SEQUENCE_START<=?  and LOCUS.SEQUENCE_START > LOCUS.SEQUENCE_STOP "+
		"order by LOCUS.SEQUENCE_START desc limit 1";
	private PreparedStatement getCLocusBelowPosition;
	
	/**
	 * This is select *, so the column positions read by
	 * selectMaxScoringDNAInterDescBetweenPositions come from the table definition.
	 */
	private String selectMaxScoringDNAInterDescBetweenPositionsString = 
		"select ProteinDNAInteractionDescription.* from ProteinDNAInteractionDescription,ProteinDNAInteraction " +
		"where ProteinDNAInteraction.TRANSLATION_ID=? and ProteinDNAInteraction.CHROMOSOME_ID=? and ProteinDNAInteraction.Position>=? and ProteinDNAInteraction.Position<=? and " +
		"ProteinDNAInteraction.ID=ProteinDNAInteractionDescription.ProtDNAIntraction_ID and ProteinDNAInteractionDescription.MATRIX_REF_NO=? and ProteinDNAInteractionDescription.TECH_ID=? "+
		"order by ProteinDNAInteractionDescription.Score desc limit 1";
	private PreparedStatement selectMaxScoringDNAInterDescBetweenPositions;
	
	/**
	 * The comparison on CHROMOSOME_ID is strict, so chromosome chrId itself is excluded.
	 */
	private String selectGenesOnLastChromosomesString =
		"select LOCUS.GENE_ID from LOCUS,GENE where GENE.SPECIES_ID=? and GENE.GENE_ID=LOCUS.GENE_ID and LOCUS.CHROMOSOME_ID>?";
	private PreparedStatement selectGenesOnLastChromosomes;
	
	private String getNoHitsBetweenPositionsString =
		"select count(ProteinDNAInteraction.ID) from ProteinDNAInteraction where ProteinDNAInteraction.CHROMOSOME_ID=? and ProteinDNAInteraction.Position>=? and ProteinDNAInteraction.Position<?";		
	private PreparedStatement getNoHitsBetweenPositions;
	
	/**
	 * DATASET_NAME like ? receives the prefix pattern built in getLogRatioFromGeneAndDataset.
	 */
	private String getLogRatioFromGeneAndDatasetString=
		"select SPOT_RESULT.LogRatio from SPOT_RESULT, ANALYSIS, ANALYSIS_DATA_SET_COLLECTION where SPOT_RESULT.GENE_ID=? and SPOT_RESULT.ANALYSIS_ID=ANALYSIS.ID and "+
		"ANALYSIS.DATA_SET_COLLECTION_ID=ANALYSIS_DATA_SET_COLLECTION.ID and ANALYSIS_DATA_SET_COLLECTION.DATASET_NAME like ?";
	private PreparedStatement getLogRatioFromGeneAndDataset;
}

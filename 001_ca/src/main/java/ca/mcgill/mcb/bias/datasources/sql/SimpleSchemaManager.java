/*
 * Builds a schema manager that knows a fixed catalogue of database tables, one entity object per
 * table, and joins their foreign-key references once all of them exist. The no-name constructor
 * passes the name "bias" to the named one, which first delegates with a null entity array so that
 * only the queries and a query factory are set and nothing is linked. It then builds the full
 * entity list, each entity given this manager, installs it and links it. The main method connects
 * to MySQL with the given credentials, turns off foreign-key checks, and drops and recreates every
 * table whose name starts with "SIG".
 */
package ca.mcgill.mcb.bias.datasources.sql;

import ca.mcgill.mcb.bias.datasources.GO.Association;
import ca.mcgill.mcb.bias.datasources.GO.DB;
import ca.mcgill.mcb.bias.datasources.GO.DbxRef;
import ca.mcgill.mcb.bias.datasources.GO.Evidence;
import ca.mcgill.mcb.bias.datasources.GO.Evidence_DbxRef;
import ca.mcgill.mcb.bias.datasources.GO.Gene_Product;
import ca.mcgill.mcb.bias.datasources.GO.Gene_Product_Count;
import ca.mcgill.mcb.bias.datasources.GO.Gene_Product_Property;
import ca.mcgill.mcb.bias.datasources.GO.Gene_Product_Seq;
import ca.mcgill.mcb.bias.datasources.GO.Gene_Product_Synonym;
import ca.mcgill.mcb.bias.datasources.GO.Graph_Path;
import ca.mcgill.mcb.bias.datasources.GO.Graph_Path2Term;
import ca.mcgill.mcb.bias.datasources.GO.Instance_Data;
import ca.mcgill.mcb.bias.datasources.GO.Seq;
import ca.mcgill.mcb.bias.datasources.GO.Seq_DbxRef;
import ca.mcgill.mcb.bias.datasources.GO.Seq_Property;
import ca.mcgill.mcb.bias.datasources.GO.Source_Audit;
import ca.mcgill.mcb.bias.datasources.GO.Species;
import ca.mcgill.mcb.bias.datasources.GO.Term;
import ca.mcgill.mcb.bias.datasources.GO.Term2Term;
import ca.mcgill.mcb.bias.datasources.GO.Term_Audit;
import ca.mcgill.mcb.bias.datasources.GO.Term_Synonym;
import ca.mcgill.mcb.bias.datasources.bio.BindInteraction;
import ca.mcgill.mcb.bias.datasources.bio.Chromosome;
import ca.mcgill.mcb.bias.datasources.bio.ChromosomeAnnotation;
import ca.mcgill.mcb.bias.datasources.bio.ChromosomeFragment;
import ca.mcgill.mcb.bias.datasources.bio.Exon;
import ca.mcgill.mcb.bias.datasources.bio.ExonInTranscript;
import ca.mcgill.mcb.bias.datasources.bio.Gene;
import ca.mcgill.mcb.bias.datasources.bio.GeneAnnotation;
import ca.mcgill.mcb.bias.datasources.bio.Locus;
import ca.mcgill.mcb.bias.datasources.bio.LocusAnnotation;
import ca.mcgill.mcb.bias.datasources.bio.Transcript;
import ca.mcgill.mcb.bias.datasources.bio.TranscriptAnnotation;
import ca.mcgill.mcb.bias.datasources.bio.Translation;
import ca.mcgill.mcb.bias.datasources.bio.TranslationAnnotation;
import ca.mcgill.mcb.bias.datasources.transfac.DomainRegions;
import ca.mcgill.mcb.bias.datasources.transfac.InteractingTF;
import ca.mcgill.mcb.bias.datasources.transfac.LogOddPSSM;
import ca.mcgill.mcb.bias.datasources.transfac.MatrixInfo;
import ca.mcgill.mcb.bias.datasources.transfac.MatrixRow;
import ca.mcgill.mcb.bias.datasources.transfac.Site;
import ca.mcgill.mcb.bias.datasources.transfac.SiteTFLink;
import ca.mcgill.mcb.bias.datasources.transfac.SpeciesTF;
import ca.mcgill.mcb.bias.datasources.transfac.Technique;
import ca.mcgill.mcb.bias.datasources.transfac.TransfacGene;
import ca.mcgill.mcb.bias.datasources.transfac.ZeroPSSM;
import ca.mcgill.mcb.bias.datasources.bio.MaskedDNASequence;
import ca.mcgill.mcb.bias.datasources.bio.alignment.Alignment;
import ca.mcgill.mcb.bias.datasources.bio.alignment.SequenceInAlignment;
import ca.mcgill.mcb.bias.datasources.bio.genetic.GeneticInteraction;
import ca.mcgill.mcb.bias.datasources.bio.genetic.GeneticInteractionDescription;
import ca.mcgill.mcb.bias.datasources.bio.homology.Homology;
import ca.mcgill.mcb.bias.datasources.bio.homology.HomologyDescription;
import ca.mcgill.mcb.bias.datasources.bio.protDNA.DNABindingSiteInModule;
import ca.mcgill.mcb.bias.datasources.bio.protDNA.Module;
import ca.mcgill.mcb.bias.datasources.bio.protDNA.NicProteinDNAInteraction;
import ca.mcgill.mcb.bias.datasources.bio.protDNA.NicProteinDNAInteractionDescription;
import ca.mcgill.mcb.bias.datasources.bio.protDNA.ProteinDNAInteraction;
import ca.mcgill.mcb.bias.datasources.bio.protDNA.ProteinDNAInteractionDescription;
import ca.mcgill.mcb.bias.datasources.bio.protDNA.ProteinDNAInteractionEffect;
import ca.mcgill.mcb.bias.datasources.bio.protDNA.ProteinDNAInteractionEffectDescription;
import ca.mcgill.mcb.bias.datasources.bio.protDNA.TempCuratedGeneList;
import ca.mcgill.mcb.bias.datasources.bio.protDNA.TempCycloheximideGeneList;
import ca.mcgill.mcb.bias.datasources.bio.protProt.Complex;
import ca.mcgill.mcb.bias.datasources.bio.protProt.ComplexAnnotation;
import ca.mcgill.mcb.bias.datasources.bio.protProt.ProteinInComplex;
import ca.mcgill.mcb.bias.datasources.bio.protProt.ProteinProteinInteraction;
import ca.mcgill.mcb.bias.datasources.bio.protProt.ProteinProteinInteractionDescription;
import ca.mcgill.mcb.bias.datasources.bio.protProt.ProteinProteinInteractionEffect;
import ca.mcgill.mcb.bias.datasources.lit.LinkToLiterature;
import ca.mcgill.mcb.bias.datasources.lit.LiteratureReference;
import ca.mcgill.mcb.bias.datasources.lit.ReferencesInSet;
import ca.mcgill.mcb.bias.datasources.lit.SetOfReferences;
import ca.mcgill.mcb.bias.datasources.lit.WWWReference;
import ca.mcgill.mcb.bias.datasources.random.MarkovModel;
import ca.mcgill.mcb.bias.datasources.random.ModuleOnRandomDNA;
import ca.mcgill.mcb.bias.datasources.random.ProteinRandomDNAInteraction;
import ca.mcgill.mcb.bias.datasources.random.ProteinRandomDNAInteractionDescription;
import ca.mcgill.mcb.bias.datasources.random.RandomDNABindingSiteInModule;
import ca.mcgill.mcb.bias.datasources.random.RandomDNASequence;
import ca.mcgill.mcb.bias.datasources.sig.SigCellCompartment;
import ca.mcgill.mcb.bias.datasources.sig.SigComplex;
import ca.mcgill.mcb.bias.datasources.sig.SigComplexMembership;
import ca.mcgill.mcb.bias.datasources.sig.SigControlType;
import ca.mcgill.mcb.bias.datasources.sig.SigDbxref;
import ca.mcgill.mcb.bias.datasources.sig.SigDbxrefSet;
import ca.mcgill.mcb.bias.datasources.sig.SigEvidence;
import ca.mcgill.mcb.bias.datasources.sig.SigEvidenceSet;
import ca.mcgill.mcb.bias.datasources.sig.SigEvidenceType;
import ca.mcgill.mcb.bias.datasources.sig.SigInteractionControl;
import ca.mcgill.mcb.bias.datasources.sig.SigInteractionPartners;
import ca.mcgill.mcb.bias.datasources.sig.SigInteractionResults;
import ca.mcgill.mcb.bias.datasources.sig.SigInteractor;
import ca.mcgill.mcb.bias.datasources.sig.SigModification;
import ca.mcgill.mcb.bias.datasources.sig.SigModificationType;
import ca.mcgill.mcb.bias.datasources.sig.SigProtInteractorState;
import ca.mcgill.mcb.bias.datasources.sig.SigProtProtInteraction;
import ca.mcgill.mcb.bias.datasources.sig.SigStateModifications;
import ca.mcgill.mcb.bias.datasources.souris.PairwiseAlignment;
import ca.mcgill.mcb.bias.datasources.souris.Sequence;
import ca.mcgill.mcb.bias.datasources.tech.TechniqueDescription;
import ca.mcgill.mcb.bias.datasources.tech.ThresholdEstimTmp;
import ca.mcgill.mcb.bias.datasources.tech.ThresholdEstimate;
import ca.mcgill.mcb.bias.datasources.tech.ThresholdEstimationMethod;
import ca.mcgill.mcb.bias.datasources.ucsc.GenB_kgXref;
import ca.mcgill.mcb.bias.datasources.ucsc.GenB_knownToEnsembl;
import ca.mcgill.mcb.bias.datasources.ucsc.GenB_knownToLocusLink;

/**
 * The catalogue is fixed by the named constructor, and callers can also pass their own entity
 * array through the first constructor.
 */
public class SimpleSchemaManager extends AbstractSchemaManager implements SchemaManager {

 /**
  * Stores the queries and makes a query factory bound to this manager before touching any entity,
  * so entities created afterwards can reach both through it.
  */
 public SimpleSchemaManager(SqlQueries queries, GenericEntity[] entities) throws EntityException{
  m_queries = queries;
  m_query_factory = new QueryFactory(this,queries);
  m_all_entities = entities;
  // Linking runs only for an array of two or more entities, so a null array, an empty one or a
  // single entity is stored without any linkForeignTables call.
  if(m_all_entities != null && m_all_entities.length > 1){
   linkEntities();
  }
 }

 /**
  * Same as the named constructor with the name "bias".
  */
 public SimpleSchemaManager(SqlQueries queries) throws EntityException{
  this("bias",queries);
 }

 public SimpleSchemaManager(String name,SqlQueries queries) throws EntityException{
  // Passing null skips linking here; the catalogue is linked below, once it has been filled.
  this(queries,null);

  // The name is set after the delegated constructor has returned, because a constructor call to
  // this(...) must be the first statement.
  this.name = name;
  // Each entity receives this manager. The array order is the order in which linkEntities visits
  // them. Two Species classes appear: the bio one is written with its full package name because
  // the GO Species class is imported under the short name, and both tables are kept.
  GenericEntity[] entities = {
	new ca.mcgill.mcb.bias.datasources.bio.Species(this),
	new Gene(this),
	new Chromosome(this),
	new ChromosomeFragment(this),
	new ChromosomeAnnotation(this),
	new Locus(this),
	new LocusAnnotation(this),
	new GeneAnnotation(this),
	new Transcript(this),
	new TranscriptAnnotation(this),
	new Exon(this),
	new ExonInTranscript(this),
	new Translation(this),
	new TranslationAnnotation(this),
	new BindInteraction(this),
	new TransfacGene(this),
	new SpeciesTF(this),
	new Technique(this),
	new MatrixInfo(this),
	new MatrixRow(this),
	new ZeroPSSM(this),
	new LogOddPSSM(this),
	new Site(this),
	new SiteTFLink(this),
	new DomainRegions(this),
	new InteractingTF(this),
	new Sequence(this),
	new PairwiseAlignment(this),
	new MarkovModel(this),
	new SetOfReferences(this),
	new ReferencesInSet(this),
	new TempCuratedGeneList(this),
	new TempCycloheximideGeneList(this),
        new Homology(this),
        new HomologyDescription(this), 
	new TechniqueDescription(this),
        new ThresholdEstimate(this),
        new ThresholdEstimationMethod(this),
        new ThresholdEstimTmp(this), 
	new Alignment(this),
	new SequenceInAlignment(this),
	new DNABindingSiteInModule(this),
	new ProteinDNAInteractionDescription(this), 
	new ProteinDNAInteractionEffect(this),
	new NicProteinDNAInteractionDescription(this),
	new NicProteinDNAInteraction(this),
	new Module(this),
	new ProteinDNAInteractionEffectDescription(this),
	new ProteinDNAInteraction(this),
	new MaskedDNASequence(this),
	new ComplexAnnotation(this),
	new Complex(this),
	new ProteinInComplex(this),
	new ProteinProteinInteractionDescription(this),
	new ProteinProteinInteractionEffect(this), 
	new ProteinProteinInteraction(this),
	new LinkToLiterature(this), 
	new LiteratureReference(this),
	new WWWReference(this),
	new ModuleOnRandomDNA(this),
	new ProteinRandomDNAInteractionDescription(this),
	new ProteinRandomDNAInteraction(this),
	new RandomDNABindingSiteInModule(this),
	new RandomDNASequence(this),
	new Association(this),
	new DB(this),
	new DbxRef(this),
	new Evidence_DbxRef(this),
	new Evidence(this),
	new Gene_Product_Count(this),
	new Gene_Product(this),
	new Gene_Product_Property(this),
	new Gene_Product_Seq(this),
	new Gene_Product_Synonym(this),
	new Graph_Path2Term(this),
	new Graph_Path(this),
	new Instance_Data(this),
	new Seq_DbxRef(this),
	new Seq(this),
	new Seq_Property(this),
	new Source_Audit(this),
	new Species(this),
	new Term2Term(this),
	new Term_Audit(this),
	new Term(this),
	new Term_Synonym(this),
	new GeneticInteraction(this),
        new GeneticInteractionDescription(this),
        new SigDbxref(this),
        new SigDbxrefSet(this),
        new SigEvidenceType(this),
        new SigEvidence(this),
        new SigEvidenceSet(this),
        new SigControlType(this),
        new SigCellCompartment(this),
        new SigModificationType(this),
        new SigModification(this),
        new SigComplex(this),
        new SigInteractor(this),
        new SigProtInteractorState(this),
        new SigComplexMembership(this),
        new SigStateModifications(this),
        new SigProtProtInteraction(this),
        new SigInteractionResults(this),
        new SigInteractionPartners(this),
        new SigInteractionControl(this),
        new GenB_kgXref(this),
        new GenB_knownToLocusLink(this),
        new GenB_knownToEnsembl(this)
  };
  // The full array is installed before any linking, so every entity in the catalogue already
  // exists when the first one links its foreign tables.
  setEntities(entities);
  // Without this call no entity built here would have its foreign tables linked, because the
  // delegated constructor skipped linking.
  linkEntities();
 }


 /**
  * Asks every entity, in array order, to resolve its own foreign tables; an EntityException from
  * any one of them stops the loop and reaches the caller.
  */
 @Override
 public void linkEntities() throws EntityException{
  // The bound comes from noEntities() while the elements are read from m_all_entities, so the loop
  // relies on the two describing the same array.
  for(int i=0;i<noEntities();i++){
   m_all_entities[i].linkForeignTables();
  }
 }

 /**
  * Command-line tool that resets the signalling tables; it is not needed by the rest of the class.
  */
 public static void main(String[] args){
  try{
   String host = "";
   String user = "";
   String password = "";
   String database = "";
   // Connection settings are read by position (host, user, password, database) only when at least
   // four arguments are given; otherwise all four stay empty strings.
   if(args.length >= 4){ host = args[0]; user = args[1]; password = args[2]; database = args[3]; }
   System.out.println("Deprecated. If you really want to use it, change the host,user,password,database values hardcoded above.");
   // The MySQL query object is made before the manager, since the manager's query factory is bound
   // to it.
   MySqlQueries queries = new MySqlQueries(host,user,password,database);

   // Building the manager creates and links the whole catalogue, so all entity definitions are
   // ready before any table is dropped.
   SchemaManager sm = new SimpleSchemaManager(queries);
   // tables are dropped and created whatever foreign keys point at them
   queries.query("SET foreign_key_checks=0");
   // recreate all signalling tables
   for(GenericEntity ge : sm.getAllEntities()){
    // Selects tables by their SQL table name, so only tables whose name begins with "SIG" in upper
    // case are touched and every other table stays as it is.
    if(ge.getTableName().startsWith("SIG")){
     System.out.println("doing table "+ge.getTableName());
     // Dropping before creating leaves each selected table empty and rebuilt from its entity
     // definition; the create step assumes the old table is already gone.
     sm.getQueryFactory().dropTable(ge);
     sm.getQueryFactory().createTable(ge);
    }
   }

  }
  catch(Exception e){
   // Any exception ends the whole run after its stack trace is printed. Tables reset before the
   // failure stay reset, later ones are skipped, and if creation fails right after a drop, that
   // table is left dropped.
   e.printStackTrace();
  }
 }                                                                                                                             


}

/*
 * Represents a gene with a name, a species and sets linking it to gene lists, annotations, loci,
 * GeneInfo and GeneXRef entries, modules and two sets of Protein objects. Every set starts empty,
 * so a default-constructed gene never hands back null from those getters. The full constructor and
 * the setters install the caller's sets as given. Getters return the stored sets themselves, so a
 * caller that adds to one changes the gene. getEnsemblId and getAnnotation scan the annotations
 * set in memory.
 */
package ca.mcgill.mcb.bias.hibernate.bio;

import ca.mcgill.mcb.bias.hibernate.bio.protDNA.Module;
import ca.mcgill.mcb.bias.hibernate.ebi.GeneXRef;
import ca.mcgill.mcb.bias.hibernate.hera.Protein;
import ca.mcgill.mcb.bias.hibernate.ncbi.GeneInfo;
import ca.mcgill.mcb.bias.hibernate.parsers.ParentGeneList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Gene implements Serializable {

    // Fields
    private Integer geneId;
    private String name;
    private Species species;
    private Set<ParentGeneList> GeneLists = new HashSet<ParentGeneList>(0);
    private Set<GeneAnnotation> annotations = new HashSet<GeneAnnotation>(0);
    private Set<Locus> loci = new HashSet<Locus>(0);
    private Set<GeneInfo> ncbiGenes = new HashSet<GeneInfo>(0);
    private Set<GeneXRef> ebiGenes = new HashSet<GeneXRef>(0);
    private Set<Module> modules = new HashSet<Module>(0);
    /**
     * heraProteins and heraProteins2 share the Protein type but are kept as separate sets with
     * their own accessors.
     */
    private Set<Protein> heraProteins = new HashSet<Protein>(0);
    private Set<Protein> heraProteins2 = new HashSet<Protein>(0);

    // Constructors

    /** default constructor */
    public Gene() {
    }

	/** full constructor */
    public Gene(String name, Species species, Set<ParentGeneList> GeneLists, Set<GeneAnnotation> annotations, Set<Locus> loci,
            Set<GeneInfo> ncbiGenes, Set<GeneXRef> ebiGenes, Set<Module> modules, Set<Protein> heraProteins,
            Set<Protein> heraProteins2) {
        // The given sets are stored directly, not copied, and may replace the empty defaults with
        // null.
        this.name = name;
        this.species = species;
        this.GeneLists = GeneLists;
        this.annotations = annotations;
        this.loci = loci;
        this.ncbiGenes = ncbiGenes;
        this.ebiGenes = ebiGenes;
        this.modules = modules;
        this.heraProteins = heraProteins;
        this.heraProteins2 = heraProteins2;
    }
    
   
    // Property accessors

    public Integer getGeneId() {
        return this.geneId;
    }
    
    public void setGeneId(Integer geneId) {
        this.geneId = geneId;
    }

    public String getName() {
        return this.name;
    }
    
    public void setName(String name) {
        this.name = name;
    }

    public Species getSpecies() {
        return this.species;
    }
    
    public void setSpecies(Species species) {
        this.species = species;
    }

    public Set<ParentGeneList> getGeneLists() {
        return this.GeneLists;
    }
    
    public void setGeneLists(Set<ParentGeneList> GeneLists) {
        this.GeneLists = GeneLists;
    }

    public Set<GeneAnnotation> getAnnotations() {
        return this.annotations;
    }
    
    public void setAnnotations(Set<GeneAnnotation> annotations) {
        this.annotations = annotations;
    }

    public Set<Locus> getLoci() {
        return this.loci;
    }
    
    public void setLoci(Set<Locus> loci) {
        this.loci = loci;
    }

    public Set<GeneInfo> getNcbiGenes() {
        return this.ncbiGenes;
    }
    
    public void setNcbiGenes(Set<GeneInfo> ncbiGenes) {
        this.ncbiGenes = ncbiGenes;
    }

    public Set<GeneXRef> getEbiGenes() {
        return this.ebiGenes;
    }
    
    public void setEbiGenes(Set<GeneXRef> ebiGenes) {
        this.ebiGenes = ebiGenes;
    }

    public Set<Module> getModules() {
        return this.modules;
    }
    
    public void setModules(Set<Module> modules) {
        this.modules = modules;
    }

    public Set<Protein> getHeraProteins() {
        return this.heraProteins;
    }
    
    public void setHeraProteins(Set<Protein> heraProteins) {
        this.heraProteins = heraProteins;
    }

    public Set<Protein> getHeraProteins2() {
        return this.heraProteins2;
    }
    
    public void setHeraProteins2(Set<Protein> heraProteins2) {
        this.heraProteins2 = heraProteins2;
    }
    /*
     * Gets the Ensembl id for this gene, if it has one.
     */
    public String getEnsemblId() {
        // Scans every annotation and keeps the last one whose type is "id" and whose source is
        // "Ensembl", both compared without case. The result is that annotation's description, or
        // null when none match. With several matches, the one returned depends on the set's
        // iteration order. Each annotation's type and source are dereferenced, so they must be
        // non-null.
        String id = null;
        for (GeneAnnotation annotation: getAnnotations()) {
            if (annotation.getType().equalsIgnoreCase("id") && annotation.getSource().equalsIgnoreCase("Ensembl")) {
                id = annotation.getDescription();
            }
        }
        return id;
    }

    public List<GeneAnnotation> getAnnotation(String type) {
        // The argument is compared with each annotation's source, ignoring case, not with its
        // type. A fresh list is returned, empty when nothing matches, so callers can change it
        // without touching the gene's set.
        ArrayList<GeneAnnotation> answer = new ArrayList<GeneAnnotation>();
        for (GeneAnnotation annot: getAnnotations()) {
            if (annot.getSource().equalsIgnoreCase(type)) answer.add(annot);
        }

        return answer;
    }
}

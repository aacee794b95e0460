/*
 * Holds one piece of evidence: a score, a comment, the Reference and Technique it came from,
 * technique parameters, experimental conditions, and eleven sets of the annotations it supports.
 * The default constructor keeps each set as an empty HashSet, so its getters return non-null sets.
 * The full constructor replaces every set with the caller's object, null included. Getters hand
 * back the live set, so a caller that adds to it changes this Evidence directly. evidenceId is set
 * only through setEvidenceId.
 */
package ca.mcgill.mcb.bias.hibernate.common;

import ca.mcgill.mcb.bias.hibernate.bio.MaskedDNASequence;
import ca.mcgill.mcb.bias.hibernate.bio.alignment.Alignment;
import ca.mcgill.mcb.bias.hibernate.bio.genetic.GeneticInteractionDescription;
import ca.mcgill.mcb.bias.hibernate.bio.orthology.Orthologs;
import ca.mcgill.mcb.bias.hibernate.bio.protDNA.Module;
import ca.mcgill.mcb.bias.hibernate.bio.protDNA.ProtGeneRegulation;
import ca.mcgill.mcb.bias.hibernate.bio.protDNA.ProteinDNAInteraction;
import ca.mcgill.mcb.bias.hibernate.sig.Complex;
import ca.mcgill.mcb.bias.hibernate.sig.InteractionControl;
import ca.mcgill.mcb.bias.hibernate.sig.ProtProtInteraction;
import ca.mcgill.mcb.bias.hibernate.transfac.Matrix;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/** 
 * Evidence supporting an interaction annotation associated with a reference and technique
 *
 */
public class Evidence implements Serializable{
    /**
     * Boxed, so it stays null until setEvidenceId is called; no constructor assigns it.
     */
    private Integer evidenceId;
    /**
     * A primitive double, so it defaults to 0.0 and cannot be null. A score of 0.0 cannot be told
     * apart from one never set.
     */
    private double score;
    private String comment;
    private Reference reference;
    private Technique technique;
    /**
     * Declared as the base type, so any subclass can be stored here, such as LimmaParameters,
     * ModuleTechParameters, OneMCnMMSymGRE or PhylogeneticFootprintingParameters. The parameters
     * carry their own Technique, which this class does not compare with the technique field.
     */
    private TechniqueParameters parameters;
    private ExperimentalConditions experimentalConditions;
    
    /**
     * Each set starts empty with initial capacity 0 and grows on the first add. Duplicates are
     * judged by the element types' own equals and hashCode.
     */
    private Set<Matrix> matrices = new HashSet<Matrix>(0);
    private Set<Alignment> alignments = new HashSet<Alignment>(0);
    /**
     * These come from the sig package (ProtProtInteraction and Complex), not from the protProt
     * classes ProteinProteinInteraction and Complex1.
     */
    private Set<ProtProtInteraction> protProtInteractions = new HashSet<ProtProtInteraction>(0);
    private Set<Complex> complexes = new HashSet<Complex>(0);
    private Set<InteractionControl> interactionControls = new HashSet<InteractionControl>(0);
    private Set<MaskedDNASequence> maskedDNASequences = new HashSet<MaskedDNASequence>(0);
    private Set<GeneticInteractionDescription> geneticInteractionDescriptions = new HashSet<GeneticInteractionDescription>(0);
    private Set<Module> modules = new HashSet<Module>(0);
    private Set<ProteinDNAInteraction> proteinDNAInteractions = new HashSet<ProteinDNAInteraction>(0);
    private Set<ProtGeneRegulation> protGeneRegulations = new HashSet<ProtGeneRegulation>(0);
    private Set<Orthologs> orthologs = new HashSet<Orthologs>(0);
    
    /** Default Constructor*/
    public Evidence(){}
    
    /** Full Constructor */ 
    public Evidence(double score, String comment, Reference reference,
                                Technique technique, TechniqueParameters parameters, ExperimentalConditions experimentalConditions,
                                Set<Matrix> matrices, Set<Alignment> alignments, 
                                Set<ProtProtInteraction> protProtInteractions, Set<Complex> complexes,
                                Set<InteractionControl> interactionControls, Set<MaskedDNASequence> maskedDNASequences, 
                                Set<GeneticInteractionDescription> geneticInteractionDescriptions, Set<Module> modules,
                                Set<ProteinDNAInteraction> proteinDNAInteractions, Set<ProtGeneRegulation> protGeneRegulations,
                                Set<Orthologs> orthologs) { 
        
        // Each argument is assigned as given. The sets are stored by reference, not copied, so
        // later changes to a caller's set show up here, and a null argument replaces the empty
        // default with null.
        this.score = score;
        this.comment = comment;
        this.reference = reference;
        this.technique = technique;
        this.parameters = parameters;
        this.experimentalConditions = experimentalConditions;
        this.matrices = matrices;
        this.alignments = alignments;
        this.protProtInteractions = protProtInteractions;
        this.complexes = complexes;
        this.interactionControls = interactionControls;
        this.maskedDNASequences = maskedDNASequences;
        this.geneticInteractionDescriptions = geneticInteractionDescriptions;
        this.modules = modules;
        this.proteinDNAInteractions = proteinDNAInteractions;
        this.protGeneRegulations = protGeneRegulations;
        this.orthologs = orthologs;
    }

    public Integer getEvidenceId() {
        return evidenceId;
    }

    public void setEvidenceId(Integer evidenceId) {
        this.evidenceId = evidenceId;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Reference getReference() {
        return reference;
    }

    public void setReference(Reference reference) {
        this.reference = reference;
    }

    public Technique getTechnique() {
        return technique;
    }

    public void setTechnique(Technique technique) {
        this.technique = technique;
    }

    public TechniqueParameters getParameters() {
        return parameters;
    }

    public void setParameters(TechniqueParameters parameters) {
        this.parameters = parameters;
    }

    public ExperimentalConditions getExperimentalConditions() {
        return experimentalConditions;
    }

    public void setExperimentalConditions(ExperimentalConditions experimentalConditions) {
        this.experimentalConditions = experimentalConditions;
    }

    public Set<Matrix> getMatrices() {
        return matrices;
    }

    /**
     * Swaps the whole set. Code still holding the old set keeps changing that set, not this
     * Evidence's.
     */
    public void setMatrices(Set<Matrix> matrices) {
        this.matrices = matrices;
    }

    public Set<Alignment> getAlignments() {
        return alignments;
    }

    public void setAlignments(Set<Alignment> alignments) {
        this.alignments = alignments;
    }

    public Set<ProtProtInteraction> getProtProtInteractions() {
        return protProtInteractions;
    }

    public void setProtProtInteractions(Set<ProtProtInteraction> protProtInteractions) {
        this.protProtInteractions = protProtInteractions;
    }

    public Set<Complex> getComplexes() {
        return complexes;
    }

    public void setComplexes(Set<Complex> complexes) {
        this.complexes = complexes;
    }

    public Set<InteractionControl> getInteractionControls() {
        return interactionControls;
    }

    public void setInteractionControls(Set<InteractionControl> interactionControls) {
        this.interactionControls = interactionControls;
    }

    public Set<MaskedDNASequence> getMaskedDNASequences() {
        return maskedDNASequences;
    }


    public void setMaskedDNASequences(Set<MaskedDNASequence> maskedDNASequences) {
        this.maskedDNASequences = maskedDNASequences;
    }

    public Set<GeneticInteractionDescription> getGeneticInteractionDescriptions() {
        return geneticInteractionDescriptions;
    }



    public void setGeneticInteractionDescriptions(
            Set<GeneticInteractionDescription> geneticInteractionDescriptions) {
        this.geneticInteractionDescriptions = geneticInteractionDescriptions;
    }

    public Set<Module> getModules() {
        return modules;
    }

 
    public void setModules(Set<Module> modules) {
        this.modules = modules;
    }

    public Set<ProteinDNAInteraction> getProteinDNAInteractions() {
        return proteinDNAInteractions;
    }


    public void setProteinDNAInteractions(Set<ProteinDNAInteraction> proteinDNAInteractions) {
        this.proteinDNAInteractions = proteinDNAInteractions;
    }    

    public Set<ProtGeneRegulation> getProtGeneRegulations() {
        return protGeneRegulations;
    }



    public void setProtGeneRegulations(Set<ProtGeneRegulation> protGeneRegulations) {
        this.protGeneRegulations = protGeneRegulations;
    }

    public Set<Orthologs> getOrthologs() {
        return orthologs;
    }

    public void setOrthologs(Set<Orthologs> orthologs) {
        this.orthologs = orthologs;
    }  
    
}

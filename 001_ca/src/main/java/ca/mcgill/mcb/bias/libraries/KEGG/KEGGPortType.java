/*
 * Declares the operations a client calls on a remote service, through a stub that implements this
 * interface. Every method throws RemoteException, so each caller has to handle a remote failure.
 * Results come back as plain strings, as string arrays, or as this package's SSDBResult,
 * MOTIFResult, GENESResult and LinkDBResult types.
 */
package ca.mcgill.mcb.bias.libraries.KEGG;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Extending java.rmi.Remote is what lets these methods be invoked through a remote stub, and it is
 * why each one must declare RemoteException.
 */
public interface KEGGPortType extends Remote {
    /**
     * This and the next three calls share one shape: a string, a number (a double here, an int in
     * the other three) and a string array, returning an SSDBResult array.
     */
    public SSDBResult[] get_all_neighbors_by_gene(String arg0, double arg1, String[] arg2) throws RemoteException;
    
    public SSDBResult[] get_best_neighbors_by_gene(String arg0, int arg1, String[] arg2) throws RemoteException;
    
    public SSDBResult[] get_best_best_neighbors_by_gene(String arg0, int arg1, String[] arg2) throws RemoteException;
    
    public SSDBResult[] get_reverse_best_neighbors_by_gene(String arg0, int arg1, String[] arg2) throws RemoteException;
    
    public SSDBResult[] get_paralogs_by_gene(String arg0, int arg1) throws RemoteException;
    
    /**
     * The only call that returns a single SSDBResult instead of an array; it takes two strings.
     */
    public SSDBResult get_score_between_genes(String arg0, String arg1) throws RemoteException;
    
    public String get_definition_by_gene(String arg0) throws RemoteException;
    
    public SSDBResult[] get_best_homologs_by_genes(String arg0, String[] arg1) throws RemoteException;
    
    public SSDBResult[] get_best_best_homologs_by_genes(String arg0, String[] arg1) throws RemoteException;
    
    /**
     * Takes two string arrays and an int, and returns MOTIFResult objects.
     */
    public MOTIFResult[] get_common_motifs_by_genes(String[] arg0, String[] arg1, int arg2) throws RemoteException;
    
    public GENESResult[] get_genes_by_motifs(String[] arg0) throws RemoteException;
    
    /**
     * From here through get_genes_by_enzymes, each call takes a string or a string array and
     * returns a string array.
     */
    public String[] get_genes_by_pathway(String arg0) throws RemoteException;
    
    public String[] get_pathways_by_genes(String[] arg0) throws RemoteException;
    
    public String[] get_compounds_by_pathway(String arg0) throws RemoteException;
    
    public String[] get_pathways_by_compounds(String[] arg0) throws RemoteException;
    
    public String[] get_enzymes_by_pathway(String arg0) throws RemoteException;
    
    public String[] get_pathways_by_enzymes(String[] arg0) throws RemoteException;
    
    public String[] get_pathways_by_reactions(String[] arg0) throws RemoteException;
    
    public String[] get_reactions_by_pathways(String[] arg0) throws RemoteException;
    
    public String[] get_enzymes_by_reactions(String[] arg0) throws RemoteException;
    
    public String[] get_genes_by_enzymes(String[] arg0, String[] arg1) throws RemoteException;
    
    /**
     * The mark_ calls take one string and one string array; the color_ calls below take a second
     * string array as well. All of them return string arrays.
     */
    public String[] mark_all_pathways_by_genes(String arg0, String[] arg1) throws RemoteException;
    
    public String[] mark_all_pathways_by_enzymes(String arg0, String[] arg1) throws RemoteException;
    
    public String[] mark_all_pathways_by_compounds(String arg0, String[] arg1) throws RemoteException;
    
    public String[] mark_pathway_by_genes(String arg0, String[] arg1) throws RemoteException;
    
    public String[] mark_pathway_by_enzymes(String arg0, String[] arg1) throws RemoteException;
    
    public String[] mark_pathway_by_compounds(String arg0, String[] arg1) throws RemoteException;
    
    public String[] color_pathway_by_genes(String arg0, String[] arg1, String[] arg2) throws RemoteException;
    
    public String[] color_pathway_by_enzymes(String arg0, String[] arg1, String[] arg2) throws RemoteException;
    
    public String[] color_pathway_by_compounds(String arg0, String[] arg1, String[] arg2) throws RemoteException;
    
    public String[] list_pathways() throws RemoteException;
    
    public String[] get_linked_pathways(String arg0) throws RemoteException;
    
    /**
     * This call, get_aaseqs and get_ntseqs take a string array but return a single String.
     */
    public String get_entries(String[] arg0) throws RemoteException;
    
    public String get_aaseqs(String[] arg0) throws RemoteException;
    
    public String get_ntseqs(String[] arg0) throws RemoteException;
    
    public String[] get_all_genes_by_organism(String arg0) throws RemoteException;
    
    public String get_num_genes_by_organism(String arg0) throws RemoteException;
    
    public String list_databases() throws RemoteException;
    
    public String[] list_organisms() throws RemoteException;
    
    public String dbinfo(String arg0) throws RemoteException;
    
    /**
     * Takes two strings and returns LinkDBResult objects.
     */
    public LinkDBResult[] get_linkdb_by_entry(String arg0, String arg1) throws RemoteException;
    
    
}

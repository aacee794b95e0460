/*
 * Places a Term on a GraphPath with an int rank, comparing through the commons-lang builders.
 * Equality, hashing and printing use graph_path_id and term_id alone. rank is ignored by all
 * three, so changing it never moves the object within a hash-based collection.
 */
package ca.mcgill.mcb.bias.hibernate.GO;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class Graph_Path2Term
  implements java.io.Serializable {


     private int rank;
     private GraphPath graph_path_id;
     private Term term_id;

    public Graph_Path2Term(int rank, GraphPath graph_path_id, Term term_id) {
       this.rank = rank;
       this.graph_path_id = graph_path_id;
       this.term_id = term_id;
    }
   
    public Graph_Path2Term() {
    }

	
    /**
     * rank stays at the int default of 0, which cannot be told apart from an explicit rank of 0.
     */
    public Graph_Path2Term(GraphPath graph_path_id, Term term_id) {
        this.graph_path_id = graph_path_id;
        this.term_id = term_id;
    }
   
    public int getRank() {
        return this.rank;
    }
    
    public void setRank(int rank) {
        this.rank = rank;
    }
    public GraphPath getGraph_path_id() {
        return this.graph_path_id;
    }
    
    public void setGraph_path_id(GraphPath graph_path_id) {
        this.graph_path_id = graph_path_id;
    }
    public Term getTerm_id() {
        return this.term_id;
    }
    
    public void setTerm_id(Term term_id) {
        this.term_id = term_id;
    }




    public String toString() {
        return new ToStringBuilder(this)
            .append("graph_path_id", getGraph_path_id())
            .append("term_id", getTerm_id())
            .toString();
    }

    /**
     * Null or foreign-type arguments return false; both references must match under
     * EqualsBuilder's rule that null equals null.
     */
    public boolean equals(Object other) {
        if ( (this == other) )  { return true; }
        if ( !(other instanceof Graph_Path2Term) ) { return false; }
        Graph_Path2Term castOther = (Graph_Path2Term) other;
        return new EqualsBuilder()
            .append(this.getGraph_path_id(), castOther.getGraph_path_id())
            .append(this.getTerm_id(), castOther.getTerm_id())
            .isEquals();
    }
    
    /**
     * Uses the same two fields and order as equals; a null path and a null term give 17*37*37 =
     * 23273.
     */
    public int hashCode() {
        return new HashCodeBuilder()
            .append(getGraph_path_id())
            .append(getTerm_id())
            .toHashCode();
    }

}

package ca.mcgill.mcb.bias.hibernate.GO;

import java.io.Serializable;

/**
 * A path between two GO terms with its length (table graph_path).
 */
public class GraphPath implements Serializable {

    private Integer id;
    private Term term1;
    private Term term2;
    private Integer distance;

    public GraphPath() {
    }

    public Integer getId() {
        return this.id;
    }
}

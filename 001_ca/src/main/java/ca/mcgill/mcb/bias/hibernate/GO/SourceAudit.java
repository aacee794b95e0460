/*
 * Records a sourcePath with an Integer sourceMtime, plus sourceType and sourceMD5 strings.
 * Equality and hashing are hand-written over path and sourceMtime only. The same path and
 * sourceMtime with a different type or sourceMD5 therefore give an equal object, while a different
 * sourceMtime makes it distinct. No toString is declared.
 */
package ca.mcgill.mcb.bias.hibernate.GO;

public class SourceAudit implements java.io.Serializable {

    private String sourcePath;
    private Integer sourceMtime;
    private String sourceType;
    private String sourceMD5;

    public SourceAudit() {
    }

    /**
     * Leaves sourceType and sourceMD5 null; the result is still equal to a fully built instance
     * with the same path and sourceMtime.
     */
    public SourceAudit(String sourcePath, Integer sourceMtime) {
        this.sourcePath = sourcePath;
        this.sourceMtime = sourceMtime;
    }
    
    public SourceAudit(String sourcePath, Integer sourceMtime, String sourceType, String sourceMD5) {
        this.sourcePath = sourcePath;
        this.sourceMtime = sourceMtime;
        this.sourceType = sourceType;
        this.sourceMD5 = sourceMD5;
    }

    public String getSourcePath() {
        return this.sourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public Integer getSourceMtime() {
        return this.sourceMtime;
    }

    public void setSourceMtime(Integer sourceMtime) {
        this.sourceMtime = sourceMtime;
    }

    public String getSourceType() {
        return this.sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceMD5() {
        return this.sourceMD5;
    }

    public void setSourceMD5(String sourceMD5) {
        this.sourceMD5 = sourceMD5;
    }
    
    public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (other == null) {
			return false;
		}
		if (!(other instanceof SourceAudit)) {
			return false;
		}
		final SourceAudit castOther = (SourceAudit) other;

		// Each field is first checked with ==, which catches the same reference and both-null.
		// Otherwise both must be non-null and equal by value, so two distinct Integer objects
		// holding 100 still match.
		return ((this.getSourcePath() == castOther.getSourcePath()) || (this.getSourcePath() != null
				&& castOther.getSourcePath() != null && this.getSourcePath().equals(
					castOther.getSourcePath())))
				&& ((this.getSourceMtime() == castOther.getSourceMtime()) || (this
						.getSourceMtime() != null
						&& castOther.getSourceMtime() != null && this.getSourceMtime().equals(
							castOther.getSourceMtime())));
	}

	/**
	 * Hashes the path, then sourceMtime, under the 17/37 mix: a null path and sourceMtime 5 give
	 * 17*37*37 + 5 = 23278.
	 */
	public int hashCode() {
		int result = 17;

		result = 37 * result + (this.getSourcePath() == null ? 0 : this.getSourcePath().hashCode());
		result = 37 * result + (this.getSourceMtime() == null ? 0 : this.getSourceMtime().hashCode());
		return result;
	}

}

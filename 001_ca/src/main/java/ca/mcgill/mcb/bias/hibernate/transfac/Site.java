/*
 * Holds one binding site, keyed by siteRefNo, with its bindingSeq, firstPos and lastPos, and
 * references to a TransfacGene and a MatrixInfo. Every field starts null and is filled by the full
 * constructor or the setters. Nothing is checked or derived, so nothing ties firstPos and lastPos
 * to the length of bindingSeq.
 */
package ca.mcgill.mcb.bias.hibernate.transfac;

import java.io.Serializable;

/**
 * Site declares no equals or hashCode, so two Site objects match only when they are the same
 * instance, and SiteTFLink's equality inherits that.
 */
public class Site implements Serializable {

	private Integer siteRefNo;
	private String bindingSeq;
	private Integer firstPos;
	private Integer lastPos;
	private TransfacGene transfacGene;
	private MatrixInfo matrixInfo;

	public Site() {
	}

	public Site(Integer siteRefNo) {
		this.siteRefNo = siteRefNo;
	}

	public Site(Integer siteRefNo, String bindingSeq, Integer firstPos,
			Integer lastPos, TransfacGene transfacGene, MatrixInfo matrixInfo) {
		this.siteRefNo = siteRefNo;
		this.bindingSeq = bindingSeq;
		this.firstPos = firstPos;
		this.lastPos = lastPos;
		this.transfacGene = transfacGene;
		this.matrixInfo = matrixInfo;
	}

	public Integer getSiteRefNo() {
		return this.siteRefNo;
	}

	public void setSiteRefNo(Integer siteRefNo) {
		this.siteRefNo = siteRefNo;
	}

	public String getBindingSeq() {
		return this.bindingSeq;
	}

	public void setBindingSeq(String bindingSeq) {
		this.bindingSeq = bindingSeq;
	}

	public Integer getFirstPos() {
		return this.firstPos;
	}

	public void setFirstPos(Integer firstPos) {
		this.firstPos = firstPos;
	}

	public Integer getLastPos() {
		return this.lastPos;
	}

	public void setLastPos(Integer lastPos) {
		this.lastPos = lastPos;
	}

	public TransfacGene getTransfacGene() {
		return this.transfacGene;
	}

	public void setTransfacGene(TransfacGene transfacGene) {
		this.transfacGene = transfacGene;
	}

	public MatrixInfo getMatrixInfo() {
		return this.matrixInfo;
	}

	public void setMatrixInfo(MatrixInfo matrixInfo) {
		this.matrixInfo = matrixInfo;
	}

}

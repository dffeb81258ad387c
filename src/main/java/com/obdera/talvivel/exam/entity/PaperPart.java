/*
 * Mutable holder for one part of a paper: its own id, the owning paper's id, name, sequence,
 * creation data and question view type. Every field, ids included, is a String with plain
 * accessors and no checks, so an unset field reads as null.
 */
package com.obdera.talvivel.exam.entity;

/**
 * One part of a paper, as read from the paper parts reply and kept in qz_paper_part.
 */
public class PaperPart {

    /**
     * partId and paperId are text, so matching a part to a Paper, whose paperID is an int, needs a
     * conversion.
     */
    private String partId;
    private String paperId;
    private String partName;
    private String sequence;
    private String createTime;
    private String creator;
    private String quesViewType;

    public String getPartId() {
        return partId;
    }

    public void setPartId(String partId) {
        this.partId = partId;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getPartName() {
        return partName;
    }

    public void setPartName(String partName) {
        this.partName = partName;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getQuesViewType() {
        return quesViewType;
    }

    public void setQuesViewType(String quesViewType) {
        this.quesViewType = quesViewType;
    }
}

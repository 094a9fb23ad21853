/*
 * Base of the layout parameters (ContainerParam, FieldParam, VectorParam): the number that names
 * the node. MetadataGenParamUtils indexes fields by it.
 */
package kd.hdtc.hrdbs.common.pojo;

/**
 * 节点参数
 */
public class NodeParam {

    /** 编码 **/
    private String number;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}

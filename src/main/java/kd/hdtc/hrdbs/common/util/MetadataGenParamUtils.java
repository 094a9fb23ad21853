/*
 * Prepares MetadataGenParam objects for metadata generation. It builds a default parameter whose
 * base settings carry a fixed normal-field rule map, and it links fields that depend on other
 * fields to those fields' parameters. handleBaseDataPropParam resolves references among the
 * top-level fields, then hands each entry's own field list to handleBaseDataPropEntry, so entry
 * fields resolve only against fields of the same entry.
 */
package kd.hdtc.hrdbs.common.util;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.hdtc.hrdbs.common.pojo.NodeParam;
import kd.hdtc.hrdbs.common.pojo.metadata.BaseParam;
import kd.hdtc.hrdbs.common.pojo.metadata.EntryParam;
import kd.hdtc.hrdbs.common.pojo.metadata.FieldParam;
import kd.hdtc.hrdbs.common.pojo.metadata.MetadataGenParam;
import kd.hr.hbp.common.util.HRStringUtils;

/**
 * @description 建模参数对象工具方法
 **/
public class MetadataGenParamUtils {

    /**
     * Shared by every default parameter; the map itself cannot be changed, but the HashMap under
     * Features is one mutable instance that all of them see.
     */
    private static final Map<String, Object> NORMAL_RULE = ImmutableMap.<String, Object>builder()
            .put("MustInput",Boolean.FALSE)
            .put("Hidden",Boolean.FALSE)
            .put("EmptyText","")
            .put("LockedEmptyTip","")
            .put("Suffix","")
            .put("Importable",Boolean.TRUE)
            .put("Features", Maps.newHashMap())
            .build();

    public static MetadataGenParam getDefaultParam() {
        MetadataGenParam metadataGenParam = new MetadataGenParam();
        metadataGenParam.setBaseParam(buildDefault());
        return metadataGenParam;
    }

    public static void handleBaseDataPropParam(MetadataGenParam metadataGenParam) {
        if (metadataGenParam == null) {
            return;
        }
        List<FieldParam> fieldParamList = metadataGenParam.getFieldParamList();
        if (CollectionUtils.isNotEmpty(fieldParamList)) {
            // Indexes fields by number; when two fields share a number, the later one wins.
            Map<String, FieldParam> fieldParamMap = fieldParamList.stream()
                    .collect(Collectors.toMap(NodeParam::getNumber, fieldParam -> fieldParam, (v1, v2) -> v2));
            for (FieldParam fieldParam : metadataGenParam.getFieldParamList()) {
                if ("BasedataPropField".equals(fieldParam.getType())) {
                    String baseDataNumber = (String) fieldParam.getFieldRuleMap().get("baseDataNumber");

                    // 基础资料字段不在当前字段集合中时，只按编码构造占位参数
                    if (HRStringUtils.isNotEmpty(baseDataNumber) && fieldParamMap.get(baseDataNumber) == null) {
                        FieldParam templateBaseDataFieldParam = new FieldParam();
                        templateBaseDataFieldParam.setNumber(baseDataNumber);
                        fieldParam.setBaseDataFieldParam(templateBaseDataFieldParam);
                    } else {
                        fieldParam.setBaseDataFieldParam(fieldParamMap.get(baseDataNumber));
                    }


                }
                else if ("AmountField".equals(fieldParam.getType())) {
                    String currencyFieldKey = (String) fieldParam.getFieldRuleMap().get("currencyFieldKey");
                    // A currency key that names no field leaves the currency link null; no
                    // placeholder is built for it.
                    fieldParam.setCurrencyFieldParam(fieldParamMap.get(currencyFieldKey));
                }
            }
        }
        List<EntryParam> entryParamList = metadataGenParam.getEntryParamList();
        if (CollectionUtils.isNotEmpty(entryParamList)) {
            for (EntryParam entryParam : entryParamList) {
                handleBaseDataPropEntry(entryParam.getFieldParamList());
            }
        }
    }

    public static void handleBaseDataPropEntry(List<FieldParam> fieldParamList) {
        if (CollectionUtils.isEmpty(fieldParamList)) {
            return;
        }
        Map<String, FieldParam> fieldParamMap = fieldParamList.stream()
                .collect(Collectors.toMap(NodeParam::getNumber, fieldParam -> fieldParam, (v1, v2) -> v2));
        for (FieldParam fieldParam : fieldParamList) {
            // Matches by type prefix, unlike the exact type checks at top level, and builds no
            // placeholder, so an unknown baseDataNumber leaves the link null.
            if (fieldParam.getType().startsWith("BasedataPropField")) {
                String baseDataNumber = (String) fieldParam.getFieldRuleMap().get("baseDataNumber");
                fieldParam.setBaseDataFieldParam(fieldParamMap.get(baseDataNumber));
            }
            else if (fieldParam.getType().startsWith("AmountField")) {
                String currencyFieldKey = (String) fieldParam.getFieldRuleMap().get("currencyFieldKey");
                fieldParam.setCurrencyFieldParam(fieldParamMap.get(currencyFieldKey));
            }
        }
    }

    private static BaseParam buildDefault() {
        BaseParam baseParam = new BaseParam();
        // The default BaseParam holds the shared immutable map, so putting into it through the
        // BaseParam throws UnsupportedOperationException.
        baseParam.setNormalFieldRuleMap(NORMAL_RULE);
        return baseParam;
    }
}

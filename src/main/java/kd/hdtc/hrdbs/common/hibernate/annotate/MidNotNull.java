/*
 * Not-null constraint meant for the MidGroup validation group: the value must not be null. It is
 * composed of NotNull and reports as one violation with its own message.
 */
package kd.hdtc.hrdbs.common.hibernate.annotate;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;
import javax.validation.ReportAsSingleViolation;
import javax.validation.constraints.NotNull;

/**
 * 中间态分组非空校验
 */
@NotNull
@ReportAsSingleViolation
@Constraint(validatedBy = {})
@Documented
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.ANNOTATION_TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface MidNotNull {

    /**
     * @return 校验失败信息
     */
    String message() default "{javax.validation.constraints.NotNull.message}";

    /**
     * @return 校验分组
     */
    Class<?>[] groups() default {};

    /**
     * @return 负载
     */
    Class<? extends Payload>[] payload() default {};
}

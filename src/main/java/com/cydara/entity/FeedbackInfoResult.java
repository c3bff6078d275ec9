package com.cydara.entity;

/**
 * Answer carrying only the common result fields.
 */
public class FeedbackInfoResult extends HttpResult {
}

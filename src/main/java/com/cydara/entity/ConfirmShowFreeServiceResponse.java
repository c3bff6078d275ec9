package com.cydara.entity;

/**
 * Payload whose fields no caller reads.
 */
public class ConfirmShowFreeServiceResponse extends HttpResult {
}

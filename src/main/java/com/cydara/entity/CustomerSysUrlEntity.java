package com.cydara.entity;

/**
 * Payload whose fields no caller reads.
 */
public class CustomerSysUrlEntity extends HttpResult {
}

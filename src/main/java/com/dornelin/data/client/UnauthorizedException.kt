package com.dornelin.data.client

/**
 * Exception for unauthorized responses
 */
class UnauthorizedException : Exception("Unauthorized")

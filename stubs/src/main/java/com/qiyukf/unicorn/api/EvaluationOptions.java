// Stand-in for the QiYu/NIM customer-service SDK evaluation options: the app's own texts for the evaluation result (none set by default).
package com.qiyukf.unicorn.api;

public class EvaluationOptions {
}

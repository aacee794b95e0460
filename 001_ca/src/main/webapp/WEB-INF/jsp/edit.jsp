<%@ include file="head.jspf" %>
<%-- dates in the form that java.util.Date(String) reads back when the edit is saved (a locale, or fmt prints toString()) --%>
<%@ taglib uri="http://java.sun.com/jsp/jstl/fmt" prefix="fmt" %><fmt:setLocale value="en"/>
<h1>Edit ${type}</h1>
<%@ include file="object.jspf" %>
<c:if test="${not empty objectData}">
<form method="post" action="edit.do"><input type="hidden" name="type" value="${type}"/><input type="hidden" name="id" value="${objectId}"/><input type="hidden" name="confirm" value="true"/>
<table><c:forEach var="e" items="${objectData.namedTypes}"><tr><th>${e.key}</th><td><input type="text" name="objectValues(${e.key})" value="<c:choose><c:when test="${e.value.returnedClass.name == 'java.util.Date'}"><fmt:formatDate value="${objectData.namedValues[e.key]}" pattern="yyyy/MM/dd HH:mm:ss"/></c:when><c:otherwise><c:out value="${objectData.namedValues[e.key]}"/></c:otherwise></c:choose>"/></td></tr></c:forEach>
<c:forEach var="e" items="${objectData.entityTypes}"><tr><th>${e.key} (id or clear)</th><td><input type="text" name="objectValues(${e.key})" value="${empty newEntities[e.key] ? objectData.entityIdentifiers[e.key] : newEntities[e.key]}"/></td></tr></c:forEach></table>
<input type="submit" value="Save"/></form>
<%@ include file="adder.jspf" %>
</c:if>
</body></html>

<%@ include file="head.jspf" %>
<h1>Clipboard</h1>
<c:forEach var="byClass" items="${allClipboardObjectsData}"><h2>${byClass.key.name}</h2>
<c:set var="type" value="${fn:substring(byClass.key.name, pathlength, 200)}"/>
<c:forEach var="o" items="${byClass.value}"><c:set var="objectData" value="${o.value}"/><%@ include file="object.jspf" %>
<a href="removeFromClipboard.do?type=${type}&amp;id=${o.key}">remove from clipboard</a></c:forEach></c:forEach>
</body></html>
